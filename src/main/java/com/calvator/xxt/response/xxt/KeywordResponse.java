/*
 * Reads the hot keywords from the reply's values list into a list of strings; code and message are
 * inherited from BaseResponse.
 */
package com.calvator.xxt.response.xxt;

import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

/**
 * Http方式Get/Keyword,获取热门关键字
 */
public class KeywordResponse extends BaseResponse {

	@ApiField("values")
	@ApiListField("values")
	private List<String> keyword;

	public List<String> getKeyword() {
		return keyword;
	}
}
