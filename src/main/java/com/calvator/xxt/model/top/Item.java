/*
 * Taobao item model holding the item fields the app reads. Converters fills each field from the
 * JSON key in its @ApiField and leaves it null when the key is absent.
 */
package com.calvator.xxt.model.top;

import com.calvator.xxt.parser.ApiField;

/**
 * 淘宝商品。
 */
public class Item extends BaseObject {

	private static final long serialVersionUID = 1L;

	@ApiField("num_iid")
	private Long numIid;

	@ApiField("title")
	private String title;

	@ApiField("pic_url")
	private String picUrl;

	/**
	 * Price and postage are Strings; a numeric JSON value is turned into its text by
	 * Converters.toValue.
	 */
	@ApiField("price")
	private String price;

	@ApiField("post_fee")
	private String postFee;

	@ApiField("volume")
	private Long volume;

	public Long getNumIid() {
		return numIid;
	}

	public String getTitle() {
		return title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPrice() {
		return price;
	}

	public String getPostFee() {
		return postFee;
	}

	public Long getVolume() {
		return volume;
	}
}
