/*
 * Requests the hot keywords; it sends no parameters, only the method name, by GET.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.response.xxt.KeywordResponse;

/**
 * Http方式Get/Keyword,获取热门关键字
 */
public class KeywordRequest extends BaseRequest<KeywordResponse> {

	public KeywordRequest() {
		super("Keyword", KeywordResponse.class);
	}
}
