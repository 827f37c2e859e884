/*
 * Base reply from the own server. code and message come from the JSON keys named in the
 * annotations, while body has no annotation and is set separately to keep the raw reply text.
 */
package com.calvator.xxt.response.xxt;

import com.calvator.xxt.model.xxt.MyBaseModle;
import com.calvator.xxt.parser.ApiField;

/**
 * 自有服务器的回复：code为1表示成功，message为说明或内容，body为原始回复。
 */
public class BaseResponse extends MyBaseModle {

	private static final long serialVersionUID = 1L;

	@ApiField("code")
	private Integer code;

	@ApiField("message")
	private String message;

	private String body;

	public Integer getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
