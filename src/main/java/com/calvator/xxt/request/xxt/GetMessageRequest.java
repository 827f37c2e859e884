/*
 * Requests push messages newer than lastTime from the own server. lastTime is passed exactly as
 * the caller gives it, and when it is unset the parameter is omitted, since null values are not
 * sent.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.response.xxt.GetMessageResponse;

import java.util.Map;

/**
 * Http方式Get/Message,获取某时间之后的推送消息
 */
public class GetMessageRequest extends BaseRequest<GetMessageResponse> {

	private String lastTime;

	public GetMessageRequest() {
		super("Message", GetMessageResponse.class);
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = super.getParams();
		params.put("lastTime", lastTime);
		return params;
	}
}
