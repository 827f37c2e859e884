/*
 * Page of a paged software listing, holding its index, its page total and the Softwares entries on
 * it. Like the other models here, it extends MyBaseModle and tags its fields with @ApiField keys.
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.List;

public class SoftPage extends MyBaseModle {

	@ApiField("pageIndex")
	private Integer pageIndex;		// 当前页数
	
	@ApiListField("softwares")
	@ApiField("softwares")
	private List<Softwares> softwares;
	
	@ApiField("totalPageNum")
	private Integer totalPageNum; 	//总页数

	public Integer getPageIndex() {
		return pageIndex;
	}

	public List<Softwares> getSoftwares() {
		return softwares;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}


	public void setSoftwares(List<Softwares> softwares) {
		this.softwares = softwares;
	}

	public Integer getTotalPageNum() {
		return totalPageNum;
	}

	public void setTotalPageNum(Integer totalPageNum) {
		this.totalPageNum = totalPageNum;
	}
	
}
