/*
 * Holds the version reply; its "values" key is bound to one VersionInfo object, stored in a field
 * named value.
 */
package com.calvator.xxt.response.xxt;

import com.calvator.xxt.model.xxt.VersionInfo;
import com.calvator.xxt.parser.ApiField;

/**
 * Http方式Get/Start,获取版本信息
 */
public class StartResponse extends BaseResponse {

    @ApiField("values")
    private VersionInfo value;

    public VersionInfo getValue() {
        return value;
    }

    public void setValue(VersionInfo value) {
        this.value = value;
    }
}
