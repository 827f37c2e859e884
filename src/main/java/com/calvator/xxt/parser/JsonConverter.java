/*
 * Parses the response text with a validating JSON reader, creates the target class and lets the
 * instance fill itself from the parsed map through init.
 */
package com.calvator.xxt.parser;

import com.calvator.xxt.top.ApiException;

import java.util.Map;

public class JsonConverter implements Converter {
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public <T extends ModelObj> T toResponse(String rsp, Class<T> clazz) throws ApiException {	
		// Reading happens outside the try, so anything the reader throws propagates unwrapped.
		JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
		Object jsonObj = reader.read(rsp); 
		// Needs an accessible no-argument constructor. Any failure creating or filling the object,
		// including a parse result that is not a Map, becomes an ApiException with a fixed
		// message.
		try{			
			T objResult = clazz.newInstance();
			objResult.init((Map)jsonObj, (Class)clazz);
			return objResult;
		} catch (Exception e){
			throw new ApiException("Json解析失败");
		}
	}

}
