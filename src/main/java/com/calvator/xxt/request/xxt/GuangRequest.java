/*
 * Requests one page of scrolling content from the own server. pageIndex is a primitive int, so it
 * is always sent, as 0 when setPageIndex was never called.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.response.xxt.GuangResponse;

import java.util.Map;

/**
 * Http方式Get/Guang,按页获取滚屏信息
 */
public class GuangRequest extends BaseRequest<GuangResponse> {

	private int pageIndex;

	public GuangRequest() {
		super("Guang", GuangResponse.class);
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
