/*
 * Base for open API replies; the parser stores the raw reply text in body after it fills the
 * subclass fields.
 */
package com.calvator.xxt.response.top;

import com.calvator.xxt.model.top.BaseObject;

/**
 * 淘宝接口回复的基类，body为原始回复。
 */
public abstract class TaobaoResponse extends BaseObject {

	private static final long serialVersionUID = 1L;

	private String body;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
