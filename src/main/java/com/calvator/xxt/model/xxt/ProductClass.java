/*
 * Product category node with an id, display name, sort order, icon, level, description, item
 * count, parent and external ids, and a has-sub flag. Its nested items list holds children of the
 * same type, so a whole category tree is one object graph.
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

public class ProductClass extends MyBaseModle{

	@ApiField("tid")
	private Long id;
	
	@ApiField("name")
	private String title;
	
	@ApiField("sort")
	private Integer sort;
	
	@ApiField("iconUrl")
	private String photoURL;
	
	@ApiField("level")
	private Integer level;
	
	@ApiField("description")
	private String description;
	
	/**
	 * Starts at 0, so a newly constructed object reports zero.
	 */
	@ApiField("count")
	private Integer count=0;
	
	@ApiField("parentTid")
	private Integer parentId;
	
	@ApiField("taobaoId")
	private Integer taobaoId;
	
	@ApiField("hasSub")
	private Boolean hasSub;

	/**
	 * Children are ProductClass again, so nesting can go to any depth.
	 */
	@ApiListField("items")
	@ApiField("items")
	private List<ProductClass> items;

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Integer getSort() {
		return sort;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public Integer getLevel() {
		return level;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public List<ProductClass> getItems() {
		return items;
	}
	
	public void setItems(List<ProductClass> items) {
		this.items = items;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Unboxes to a primitive int, so a null count throws NullPointerException here.
	 */
	public int getCount() {
		return count;
	}
	
	/**
	 * Two overloads exist. A plain int argument such as setCount(5) picks this one, and an Integer
	 * argument picks the one below.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public Integer getParentId() {
		return parentId;
	}

	public Integer getTaobaoId() {
		return taobaoId;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public void setTaobaoId(Integer taobaoId) {
		this.taobaoId = taobaoId;
	}

	public Boolean getHasSub() {
		return hasSub;
	}

	public void setHasSub(Boolean hasSub) {
		this.hasSub = hasSub;
	}
	
	
}
