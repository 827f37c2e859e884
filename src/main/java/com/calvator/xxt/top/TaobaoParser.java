/*
 * Turns a raw response string into a T and reports the class of T.
 */
package com.calvator.xxt.top;

/**
 * 淘宝Top结果解析器
 *
 */
public interface TaobaoParser <T> {
    
	 public T parse(String string) throws ApiException;
      
     public Class<T> getResponseClass() throws ApiException;

}
