/*
 * Holds the reply that lists product ids, with the "values" key bound as a list of ItemId entries.
 */
package com.calvator.xxt.response.xxt;

import com.calvator.xxt.model.xxt.ItemId;
import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

/**
 * Http方式Get/Product,根据父及id查商品编号
 */
public class ProductResponse extends BaseResponse {

    /**
     * Both annotations name "values"; the list annotation marks the field as a list of ItemId.
     */
    @ApiField("values")
    @ApiListField("values")
    private List<ItemId> values;

    public List<ItemId> getValues() {
        return values;
    }

    public void setValues(List<ItemId> values) {
        this.values = values;
    }
}
