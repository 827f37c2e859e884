/*
 * Holds one item id from the shop server, read from the JSON key "id".
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;

/**
 * 分类下的一个淘宝商品编号。
 */
public class ItemId extends MyBaseModle {

	@ApiField("id")
	private Long id;

	public Long getId() {
		return id;
	}
}
