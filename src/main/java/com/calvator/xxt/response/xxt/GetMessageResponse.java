/*
 * Holds the reply to a message request, whose "values" key is bound to a single Message object on
 * top of the fields inherited from BaseResponse.
 */
package com.calvator.xxt.response.xxt;

import com.calvator.xxt.model.xxt.Message;
import com.calvator.xxt.parser.ApiField;

/**
 * Http方式Get/Message,获取消息 （自定义子集的接口名称）
 *
 */
public class GetMessageResponse extends BaseResponse {

    @ApiField("values")
    private Message values;

    public Message getValues() {
        return values;
    }

    public void setValues(Message values) {
        this.values = values;
    }
}
