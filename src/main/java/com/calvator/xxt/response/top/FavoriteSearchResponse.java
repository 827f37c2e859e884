/*
 * Receives a parsed favorites reply. The parser fills collectItems from the collect_items list and
 * totalResults from total_results, which a caller can compare with the items fetched so far to
 * tell when paging ends.
 */
package com.calvator.xxt.response.top;

import com.calvator.xxt.model.top.CollectItem;
import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

/**
 * taobao.favorite.search的回复：一页收藏及总数。
 */
public class FavoriteSearchResponse extends TaobaoResponse {

	private static final long serialVersionUID = 1L;

	@ApiField("collect_items")
	@ApiListField("collect_items")
	private List<CollectItem> collectItems;

	@ApiField("total_results")
	private Long totalResults;

	public List<CollectItem> getCollectItems() {
		return collectItems;
	}

	public Long getTotalResults() {
		return totalResults;
	}
}
