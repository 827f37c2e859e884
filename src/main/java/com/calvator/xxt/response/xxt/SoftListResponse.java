/*
 * Holds one reply whose "values" key is bound to a single SoftPage object, beside the fields
 * inherited from BaseResponse.
 */
package com.calvator.xxt.response.xxt;

import com.calvator.xxt.model.xxt.SoftPage;
import com.calvator.xxt.parser.ApiField;

/**
 * Http方式Get/SoftList,获取软文列表/搜索结果
 */
public class SoftListResponse extends BaseResponse {

    @ApiField("values")
    private SoftPage values;

    public SoftPage getValues() {
        return values;
    }

    public void setValues(SoftPage values) {
        this.values = values;
    }
}
