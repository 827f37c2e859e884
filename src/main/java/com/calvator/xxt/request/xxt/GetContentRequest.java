/*
 * Requests a content page of a given type from the own server. The type set beforehand goes out as
 * the type parameter; if it is unset, the null value is not sent.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.response.xxt.GetContentResponse;

import java.util.Map;

/**
 * Http方式Get/ContentPage,按类型获取内容页面
 */
public class GetContentRequest extends BaseRequest<GetContentResponse> {

	private String type;

	public GetContentRequest() {
		super("ContentPage", GetContentResponse.class);
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = super.getParams();
		params.put("type", type);
		return params;
	}
}
