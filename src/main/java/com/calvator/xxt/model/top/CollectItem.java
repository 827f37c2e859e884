package com.calvator.xxt.model.top;

import com.calvator.xxt.parser.ApiField;

public class CollectItem extends BaseObject{
	
	private static final long serialVersionUID = 3267383378724816281L;
	@ApiField("item_numid")
	private Long itemNumid;
	@ApiField("item_owner_nick")
	private String itemOwnerNick;
	@ApiField("title")
	private String title;
	/**
	 * @return the itemNumid
	 */
	public Long getItemNumid() {
		return itemNumid;
	}
	/**
	 * @param itemNumid the itemNumid to set
	 */
	public void setItemNumid(Long itemNumid) {
		this.itemNumid = itemNumid;
	}
	/**
	 * @return the itemOwnerNick
	 */
	public String getItemOwnerNick() {
		return itemOwnerNick;
	}
	/**
	 * @param itemOwnerNick the itemOwnerNick to set
	 */
	public void setItemOwnerNick(String itemOwnerNick) {
		this.itemOwnerNick = itemOwnerNick;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

}
