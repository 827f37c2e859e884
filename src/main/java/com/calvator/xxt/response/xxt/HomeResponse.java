/*
 * Holds the home reply as a list of HomePart entries bound from the "values" key, and lets a
 * caller pick out one entry by its part id.
 */
package com.calvator.xxt.response.xxt;

import com.calvator.xxt.model.xxt.HomePart;
import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

/**
 * Http方式Get/Home,获取主页信息
 */
public class HomeResponse extends BaseResponse {

    @ApiField("values")
    @ApiListField("values")
    private List<HomePart> pages;

    /**
     * Scans the list in order and returns the first part whose id equals the argument ignoring
     * case (so "a1" finds "A1"), or null when none matches.
     */
    public HomePart getPartByCode(String id) {
        for (HomePart part : pages) {
            if (part.getPartId().equalsIgnoreCase(id)) {
                return part;
            }
        }
        return null;
    }

    public List<HomePart> getPages() {
        return pages;
    }

    public void setPages(List<HomePart> pages) {
        this.pages = pages;
    }
}
