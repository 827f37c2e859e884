/*
 * Requests the product numbers in a catalog. The catalog string goes out unchanged, and an unset
 * catalog is omitted because null values are not sent.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.response.xxt.ProductResponse;

import java.util.Map;

/**
 * Http方式Get/Product,根据分类查商品编号
 */
public class ProductRequest extends BaseRequest<ProductResponse> {

	private String catalog;

	public ProductRequest() {
		super("Product", ProductResponse.class);
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = super.getParams();
		params.put("catalog", catalog);
		return params;
	}
}
