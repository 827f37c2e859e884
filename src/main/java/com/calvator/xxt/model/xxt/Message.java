/*
 * Push message model with three string fields: push time, content and title. Each field is tagged
 * with the same key as its Java name, and the time is kept as a raw string.
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;

public class Message extends MyBaseModle {

	@ApiField("pushTime")
	private String pushTime;
	
	@ApiField("content")
	private String content;
	
	@ApiField("title")
	private String title;

	public String getPushTime() {
		return pushTime;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
