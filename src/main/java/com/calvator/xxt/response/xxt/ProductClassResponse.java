/*
 * Holds the reply that lists product classes, with the "values" key bound as a list of
 * ProductClass entries.
 */
package com.calvator.xxt.response.xxt;

import com.calvator.xxt.model.xxt.ProductClass;
import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

/**
 * Http方式Get/ProductClass,获取商品分类信息
 */
public class ProductClassResponse extends BaseResponse {

    /**
     * Both annotations name "values"; the list annotation marks the field as a list of
     * ProductClass.
     */
    @ApiField("values")
    @ApiListField("values")
    private List<ProductClass> values;

    public List<ProductClass> getValues() {
        return values;
    }

    public void setValues(List<ProductClass> values) {
        this.values = values;
    }
}
