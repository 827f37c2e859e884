/*
 * Holds the reply of the code-for-session exchange. The parser fills accessToken and nick from the
 * keys named in the ApiField annotations.
 */
package com.calvator.xxt.response.top;

import com.calvator.xxt.parser.ApiField;

/**
 * 授权码换取的会话：access_token作为后续接口的session。
 */
public class AutologinResponse extends TaobaoResponse {

	private static final long serialVersionUID = 1L;

	@ApiField("access_token")
	private String accessToken;

	@ApiField("taobao_user_nick")
	private String nick;

	public String getAccessToken() {
		return accessToken;
	}

	public String getNick() {
		return nick;
	}
}
