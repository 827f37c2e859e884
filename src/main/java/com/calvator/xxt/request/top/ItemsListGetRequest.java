/*
 * Fetches items by a list of item numbers. The caller sets numIids and fields, which are sent as
 * num_iids and fields, and the reply is parsed into ItemsListGetResponse.
 */
package com.calvator.xxt.request.top;

import com.calvator.xxt.response.top.ItemsListGetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * taobao.items.list.get：按编号列表取商品。
 */
public class ItemsListGetRequest implements TaobaoRequest<ItemsListGetResponse> {

	private String numIids;
	private String fields;

	public String getApiMethodName() {
		return "taobao.items.list.get";
	}

	/**
	 * numIids is sent as one string, so several numbers must already be joined into it by the
	 * caller.
	 */
	public Map<String, Object> getTextParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("num_iids", numIids);
		params.put("fields", fields);
		return params;
	}

	public Class<ItemsListGetResponse> getResponseClass() {
		return ItemsListGetResponse.class;
	}

	public void setNumIids(String numIids) {
		this.numIids = numIids;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}
}
