/*
 * Requests the child categories of parentId from the own server. parentId is a primitive long, so
 * a request whose parentId was never set asks for the top level, 0.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.response.xxt.ProductClassResponse;

import java.util.Map;

/**
 * Http方式Get/ProductClass,获取某分类的子分类，0为顶级
 */
public class ProductClassRequest extends BaseRequest<ProductClassResponse> {

	private long parentId;

	public ProductClassRequest() {
		super("ProductClass", ProductClassResponse.class);
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = super.getParams();
		params.put("parentId", parentId);
		return params;
	}
}
