/*
 * Requests one page of the app list from the own server. The int pageIndex is always sent, and it
 * is 0 until setPageIndex is called, the same paging shape as GuangRequest.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.response.xxt.SoftListResponse;

import java.util.Map;

/**
 * Http方式Get/SoftList,按页获取应用列表
 */
public class SoftListRequest extends BaseRequest<SoftListResponse> {

	private int pageIndex;

	public SoftListRequest() {
		super("SoftList", SoftListResponse.class);
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = super.getParams();
		params.put("pageIndex", pageIndex);
		return params;
	}
}
