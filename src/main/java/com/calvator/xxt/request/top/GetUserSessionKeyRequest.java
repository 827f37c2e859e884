/*
 * Exchanges an authorization code for a session. The path, the fixed grant parameters and the code
 * go to the authorization service, and the reply is parsed as AutologinResponse, whose access
 * token serves as the session.
 */
package com.calvator.xxt.request.top;

import com.calvator.xxt.response.top.AutologinResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 用登录页回传的授权码换取会话。
 */
public class GetUserSessionKeyRequest implements MTopRequest<AutologinResponse> {

	private String code;

	public GetUserSessionKeyRequest(String code) {
		this.code = code;
	}

	public String getApiMethodName() {
		return "/token";
	}

	/**
	 * Only the code varies between instances; the grant type, client id and redirect value are
	 * constants written into every map.
	 */
	public Map<String, Object> getTextParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("grant_type", "authorization_code");
		params.put("code", code);
		params.put("client_id", "YOUR_APP_KEY");
		params.put("redirect_uri", "http://www.shopapp.example/abc.htm");
		return params;
	}

	public Class<AutologinResponse> getResponseClass() {
		return AutologinResponse.class;
	}
}
