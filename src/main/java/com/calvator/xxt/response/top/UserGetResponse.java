/*
 * Receives the user object that the parser builds from the reply's user key.
 */
package com.calvator.xxt.response.top;

import com.calvator.xxt.model.top.User;
import com.calvator.xxt.parser.ApiField;

/**
 * taobao.user.get的回复。
 */
public class UserGetResponse extends TaobaoResponse {

	private static final long serialVersionUID = 1L;

	@ApiField("user")
	private User user;

	public User getUser() {
		return user;
	}
}
