/*
 * Describes a paged favorites search call. The caller sets page number, collect type and user
 * nick, and the client reads the method name, the parameter map and the reply class to send the
 * call and parse the reply into FavoriteSearchResponse.
 */
package com.calvator.xxt.request.top;

import com.calvator.xxt.response.top.FavoriteSearchResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * taobao.favorite.search：按页查用户的收藏。
 */
public class FavoriteSearchRequest implements TaobaoRequest<FavoriteSearchResponse> {

	private Long pageNo;
	private String collectType;
	private String userNick;

	public String getApiMethodName() {
		return "taobao.favorite.search";
	}

	/**
	 * Builds a new map on each call. Unset fields go in as null values, which the request
	 * interfaces say are not sent, so only the parameters actually set reach the server.
	 */
	public Map<String, Object> getTextParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page_no", pageNo);
		params.put("collect_type", collectType);
		params.put("user_nick", userNick);
		return params;
	}

	public Class<FavoriteSearchResponse> getResponseClass() {
		return FavoriteSearchResponse.class;
	}

	public Long getPageNo() {
		return pageNo;
	}

	public void setPageNo(Long pageNo) {
		this.pageNo = pageNo;
	}

	public void setCollectType(String collectType) {
		this.collectType = collectType;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
}
