/*
 * One section of the home page, with an identifier, a title, a title image, a sort value and the
 * link items it shows.
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

public class HomePart extends MyBaseModle{

	/**
	 * Tagged functionId rather than partId, and this is the value HomePage.getPartByCode compares
	 * against.
	 */
	@ApiField("functionId")
	private String partId;
	
	@ApiField("title")
	private String title;
	
	@ApiField("titlePhoto")
	private String titlePhoto;

	@ApiField("sort")
	private Integer sort;
	
	/**
	 * Tagged jsons. PartA reads these LinkItem entries for photo URLs and product ids.
	 */
	@ApiField("jsons")
	@ApiListField("jsons")
	private List<LinkItem> items;

	public String getPartId() {
		return partId;
	}

	public String getTitle() {
		return title;
	}

	public String getTitlePhoto() {
		return titlePhoto;
	}

	public Integer getSort() {
		return sort;
	}

	public List<LinkItem> getItems() {
		return items;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitlePhoto(String titlePhoto) {
		this.titlePhoto = titlePhoto;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setItems(List<LinkItem> items) {
		this.items = items;
	}

	
	
}
