/*
 * Contract for calls to the authorization service, parallel to TaobaoRequest: a client reads the
 * path, parameters and reply type from any implementation.
 */
package com.calvator.xxt.request.top;

import com.calvator.xxt.response.top.TaobaoResponse;

import java.util.Map;

/**
 * 授权服务的请求：路径、参数（值为null的不发送）与回复类型。
 */
public interface MTopRequest<T extends TaobaoResponse> {

	public String getApiMethodName();

	public Map<String, Object> getTextParams();

	public Class<T> getResponseClass();
}
