/*
 * Contract the open API requests implement, so one client can send any of them by method name and
 * parse the reply into the class that getResponseClass returns.
 */
package com.calvator.xxt.request.top;

import com.calvator.xxt.response.top.TaobaoResponse;

import java.util.Map;

/**
 * 淘宝开放接口的请求：接口名、参数（值为null的不发送）与回复类型。
 */
public interface TaobaoRequest<T extends TaobaoResponse> {

	public String getApiMethodName();

	public Map<String, Object> getTextParams();

	public Class<T> getResponseClass();
}
