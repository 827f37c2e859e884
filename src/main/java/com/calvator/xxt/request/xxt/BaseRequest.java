/*
 * Base of requests to the app's own server. A subclass fixes the method name and reply class
 * through the constructor and adds its parameters by overriding getParams, starting from the fresh
 * empty map returned here.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.response.xxt.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 自有服务器的请求：接口名、参数与回复类型。
 */
public abstract class BaseRequest<T extends BaseResponse> {

	private final String method;

	private final Class<T> responseClass;

	protected BaseRequest(String method, Class<T> responseClass) {
		this.method = method;
		this.responseClass = responseClass;
	}

	public String getMethod() {
		return method;
	}

	public Class<T> getResponseClass() {
		return responseClass;
	}

	/**
	 * Values that are null are not sent.
	 */
	public Map<String, Object> getParams() {
		return new HashMap<String, Object>();
	}

	public boolean isPost() {
		return false;
	}
}
