/*
 * Base for Taobao model classes. init hands the JSON map to Converters.convert, which fills the
 * annotated fields of the subclass and of each class above it.
 */
package com.calvator.xxt.model.top;

import com.calvator.xxt.parser.Converters;
import com.calvator.xxt.parser.ModelObj;

import java.io.Serializable;
import java.util.Map;

/**
 * 淘宝数据模型的基类，按@ApiField从JSON赋值。
 */
public class BaseObject implements ModelObj, Serializable {

	private static final long serialVersionUID = 1L;

	public void init(Map<?, ?> jsonObj, Class<ModelObj> clazz) throws Exception {
		Converters.convert(this, jsonObj);
	}
}
