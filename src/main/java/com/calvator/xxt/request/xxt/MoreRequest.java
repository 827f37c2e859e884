/*
 * Requests the "more" sections content with no parameters, by GET.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.response.xxt.MoreResponse;

/**
 * Http方式Get/More,获取更多栏目内容
 */
public class MoreRequest extends BaseRequest<MoreResponse> {

	public MoreRequest() {
		super("More", MoreResponse.class);
	}
}
