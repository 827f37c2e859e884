/*
 * Model for the home screen response. It holds a page code and the list of page parts, and
 * getPartByCode picks out one part by its identifier.
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;
import com.calvator.xxt.parser.ApiListField;

import java.util.ArrayList;
import java.util.Iterator;

public class HomePage extends MyBaseModle{

	@ApiField("pageCode")
	private String pageCode;
	
	@ApiListField("values")
	@ApiField("values")
	private ArrayList<HomePart> values;


	public String getPageCode() {
		return pageCode;
	}

	public ArrayList<HomePart> getValues() {
		return values;
	}

	public void setPageCode(String pageCode) {
		this.pageCode = pageCode;
	}

	public void setValues(ArrayList<HomePart> values) {
		this.values = values;
	}
	
	/**
	 * Linear search that ignores case, so "FOCUS_IMAGE" finds "focus_image". It returns the first
	 * match, or null when none matches. values must be set and every part's id non-null.
	 */
	public HomePart getPartByCode(String partId) {
		
		HomePart part=null;
		for(Iterator<HomePart> it=values.iterator();it.hasNext();){
			part = it.next();
			if(part.getPartId().equalsIgnoreCase(partId))return part;
		}
		return null;
	}
	
	
}
