/*
 * Receives one page of an item search. The parser fills items from the items list and totalResults
 * from total_results through the annotations.
 */
package com.calvator.xxt.response.top;

import com.calvator.xxt.model.top.Item;
import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

/**
 * taobao.items.get的回复：一页商品及总数。
 */
public class ItemsGetResponse extends TaobaoResponse {

	private static final long serialVersionUID = 1L;

	@ApiField("items")
	@ApiListField("items")
	private List<Item> items;

	@ApiField("total_results")
	private Long totalResults;

	public List<Item> getItems() {
		return items;
	}

	public Long getTotalResults() {
		return totalResults;
	}
}
