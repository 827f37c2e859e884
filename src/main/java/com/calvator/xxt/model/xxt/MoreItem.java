/*
 * Entry of the More list. name, imgUrl and selectUrl have setters, so entries can also be built in
 * code. linkUrl is filled only from JSON.
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;

/**
 * 更多栏目的一项。fixId为0的来自服务器，其余是本地固定项。
 */
public class MoreItem extends MyBaseModle {

	public int fixId;

	@ApiField("name")
	private String name;

	@ApiField("imgUrl")
	private String imgUrl;

	@ApiField("selectUrl")
	private Boolean selectUrl;

	@ApiField("linkUrl")
	private String linkUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public Boolean getSelectUrl() {
		return selectUrl;
	}

	public void setSelectUrl(Boolean selectUrl) {
		this.selectUrl = selectUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
