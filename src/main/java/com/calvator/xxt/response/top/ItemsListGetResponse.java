/*
 * Receives the items fetched by number, read from the reply's items list by the parser. Unlike
 * ItemsGetResponse, it has no total field.
 */
package com.calvator.xxt.response.top;

import com.calvator.xxt.model.top.Item;
import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

/**
 * taobao.items.list.get的回复：按编号取得的商品。
 */
public class ItemsListGetResponse extends TaobaoResponse {

	private static final long serialVersionUID = 1L;

	@ApiField("items")
	@ApiListField("items")
	private List<Item> items;

	public List<Item> getItems() {
		return items;
	}
}
