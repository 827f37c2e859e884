/*
 * Requests home page data for the page code fixed at construction, sent as pageCode. A null code
 * means the parameter is left out.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.response.xxt.HomeResponse;

import java.util.Map;

/**
 * Http方式Get/Home,获取主页信息
 */
public class HomeRequest extends BaseRequest<HomeResponse> {

	private String pageCode;

	public HomeRequest(String pageCode) {
		super("Home", HomeResponse.class);
		this.pageCode = pageCode;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = super.getParams();
		params.put("pageCode", pageCode);
		return params;
	}
}
