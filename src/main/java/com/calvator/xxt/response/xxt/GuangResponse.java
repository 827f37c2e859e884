/*
 * Holds one reply whose "values" key is bound to a single GuangPage object, next to whatever
 * BaseResponse already carries.
 */
package com.calvator.xxt.response.xxt;

import com.calvator.xxt.model.xxt.GuangPage;
import com.calvator.xxt.parser.ApiField;

/**
 * Http方式Get/Guang,获取滚屏信息（自定义子集的接口名称）
 */
public class GuangResponse extends BaseResponse {
    @ApiField("values")
    private GuangPage values;

    public GuangPage getValues() {
        return values;
    }

    public void setValues(GuangPage values) {
        this.values = values;
    }
}
