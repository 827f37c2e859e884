/*
 * Home-page section link: product id, picture URL, title and price, with the price kept as text.
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;

/**
 * 首页栏目里的一个商品链接。
 */
public class LinkItem extends MyBaseModle {

	/**
	 * Filled from the JSON key "productId"; it stays null when the key is missing.
	 */
	@ApiField("productId")
	private Long productId;

	@ApiField("photoURL")
	private String photoURL;

	@ApiField("title")
	private String title;

	@ApiField("price")
	private String price;

	public Long getProductId() {
		return productId;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}
}
