/*
 * Turns a raw response string into an instance of a ModelObj type.
 */
package com.calvator.xxt.parser;

import com.calvator.xxt.top.ApiException;

public interface Converter {	
	public <T extends ModelObj> T toResponse(String rsp,Class<T> clazz) throws ApiException;	
	
}
