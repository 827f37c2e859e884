/*
 * Model for one page of a paged item listing. It holds the current page index, the total result
 * count, the total page count and the items on this page, and each field is tagged with an
 * @ApiField key.
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

public class GuangPage extends MyBaseModle{

	@ApiField("pageIndex")
	private Integer pageIndex;
	
	@ApiField("totalResults")
	private Integer totalResults;
	
	@ApiField("totalPageNum")
	private Integer totalPageNum;
	
	@ApiListField("taoItems")
	@ApiField("taoItems")
    List<GuangItem> taoItems; 
	

	public Integer getPageIndex() {
		return pageIndex;
	}

	public Integer getTotalResults() {
		return totalResults;
	}

	public Integer getTotalPageNum() {
		return totalPageNum;
	}

	public List<GuangItem> getTaoItems() {
		return taoItems;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setTotalResults(Integer totalResults) {
		this.totalResults = totalResults;
	}

	public void setTotalPageNum(Integer totalPageNum) {
		this.totalPageNum = totalPageNum;
	}

	public void setTaoItems(List<GuangItem> taoItems) {
		this.taoItems = taoItems;
	}
	
}
