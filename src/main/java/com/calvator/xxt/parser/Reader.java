package com.calvator.xxt.parser;

import com.calvator.xxt.top.ApiException;

import java.util.List;

/**
 * JSON解析接口.
 */
public interface Reader {

	/**
	 * 解析返回的object是否有属性.
	 * 
	 * @param obj Object
	 * @return boolean
	 */
	boolean hasReturnField(Object obj);

	/**
	 * 从给定的params里解析出指定类型的对象.
	 * 
	 * @param params 参数
	 * @param returnField 类型
	 * @return Object
	 * @throws ApiException ApiException
	 */
	Object getObject(Object params, Class<?> returnField) throws ApiException;

	/**
	 * 根据字段名,从给定的params里查找此字段对应的值，此方法用于List类型的值获取.
	 * 
	 * @param params 参数
	 * @param returnField 字段名
	 * @param type 类型
	 * @return List
	 * @throws ApiException 异常
	 */
	List<?> getListObjects(Object params, Object returnField, Class<?> type) throws ApiException;
	
	   
    /**
     * Unlike the other methods, this takes only the field, with no params, and declares no
     * ApiException.
     */
    public Object getPrimitiveObject(Object returnField);	
    

}
