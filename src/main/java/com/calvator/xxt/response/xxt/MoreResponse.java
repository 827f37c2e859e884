/*
 * Holds the reply to a "more" request, with its "values" key bound as a list of MoreItem entries
 * rather than one object.
 */
package com.calvator.xxt.response.xxt;

import com.calvator.xxt.model.xxt.MoreItem;
import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

/**
 * Http方式Get/More,获取更多栏目内容
 */
public class MoreResponse extends BaseResponse {

    /**
     * Both annotations name "values"; the list annotation marks the field as a list of MoreItem.
     */
    @ApiField("values")
    @ApiListField("values")
    private List<MoreItem> moreitems;

    public List<MoreItem> getMoreitems() {
        return moreitems;
    }

    public void setMoreitems(List<MoreItem> moreitems) {
        this.moreitems = moreitems;
    }
}
