/*
 * Taobao user model. last_visit is parsed by Converters with the pattern yyyy-MM-dd HH:mm:ss, and
 * buyer_credit, being a ModelObj, is built as a nested UserCredit from its JSON object.
 */
package com.calvator.xxt.model.top;

import com.calvator.xxt.parser.ApiField;

import java.util.Date;

/**
 * 淘宝用户。
 */
public class User extends BaseObject {

	private static final long serialVersionUID = 1L;

	@ApiField("nick")
	private String nick;

	@ApiField("avatar")
	private String avatar;

	@ApiField("last_visit")
	private Date lastVisit;

	@ApiField("buyer_credit")
	private UserCredit buyerCredit;

	public String getNick() {
		return nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public Date getLastVisit() {
		return lastVisit;
	}

	public UserCredit getBuyerCredit() {
		return buyerCredit;
	}
}
