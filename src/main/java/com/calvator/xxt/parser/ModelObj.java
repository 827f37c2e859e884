/*
 * Contract for models that fill their own fields from a parsed map.
 */
package com.calvator.xxt.parser;

import java.util.Map;

public interface ModelObj {
	//所有子类都要实现此方法反射实体赋值
	public void init(final Map<?, ?> jsonObj, final Class<ModelObj> clazz) throws Exception;
}
