/*
 * Asks for the user the current session belongs to, limited to the attributes named in fields, and
 * has the reply parsed into UserGetResponse.
 */
package com.calvator.xxt.request.top;

import com.calvator.xxt.response.top.UserGetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * taobao.user.get：取会话所属的用户。
 */
public class UserGetRequest implements TaobaoRequest<UserGetResponse> {

	private String fields;

	public String getApiMethodName() {
		return "taobao.user.get";
	}

	/**
	 * If fields is never set, the map holds only a null value, so no parameters are sent.
	 */
	public Map<String, Object> getTextParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fields", fields);
		return params;
	}

	public Class<UserGetResponse> getResponseClass() {
		return UserGetResponse.class;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}
}
