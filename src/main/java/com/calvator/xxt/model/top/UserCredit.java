/*
 * Nested credit object of a user, filled from its JSON object; level stays null when absent.
 */
package com.calvator.xxt.model.top;

import com.calvator.xxt.parser.ApiField;

/**
 * 用户信用，level为信用等级。
 */
public class UserCredit extends BaseObject {

	private static final long serialVersionUID = 1L;

	@ApiField("level")
	private Long level;

	public Long getLevel() {
		return level;
	}
}
