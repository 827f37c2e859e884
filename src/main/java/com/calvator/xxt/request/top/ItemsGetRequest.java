/*
 * Carries an item search call. Callers set any mix of seller nicks, keyword, category, sort order,
 * paging and app key, the client sends the map from getTextParams, and the reply is parsed into
 * ItemsGetResponse. Page number and size also have getters, so a caller can read them back to step
 * to the next page.
 */
package com.calvator.xxt.request.top;

import com.calvator.xxt.response.top.ItemsGetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * taobao.items.get：按卖家、关键字、类目查商品，可排序、分页。
 */
public class ItemsGetRequest implements TaobaoRequest<ItemsGetResponse> {

	private String fields;
	private String nicks;
	private String q;
	private Long cid;
	private String orderBy;
	private Long pageNo;
	private Long pageSize;
	private String appKey;

	public String getApiMethodName() {
		return "taobao.items.get";
	}

	/**
	 * Each call creates a fresh map holding all eight keys. Fields left unset are null and so are
	 * not sent; a search with only q set sends just q.
	 */
	public Map<String, Object> getTextParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fields", fields);
		params.put("nicks", nicks);
		params.put("q", q);
		params.put("cid", cid);
		params.put("order_by", orderBy);
		params.put("page_no", pageNo);
		params.put("page_size", pageSize);
		params.put("app_key", appKey);
		return params;
	}

	public Class<ItemsGetResponse> getResponseClass() {
		return ItemsGetResponse.class;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setNicks(String nicks) {
		this.nicks = nicks;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public Long getPageNo() {
		return pageNo;
	}

	public void setPageNo(Long pageNo) {
		this.pageNo = pageNo;
	}

	public Long getPageSize() {
		return pageSize;
	}

	public void setPageSize(Long pageSize) {
		this.pageSize = pageSize;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
