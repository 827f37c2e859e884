/*
 * Maps parsed JSON values onto model fields by reflection. convert walks the class chain, and for
 * each @ApiField field the reader has, it takes one of three paths. A list marked @ApiListField
 * becomes a list of converted items. A ModelObj field is built recursively through toObject and
 * the model's init. Anything else goes through toValue. The Map overload adapts a plain JSON map
 * to the Reader interface, and that is the overload the models call from init.
 */
package com.calvator.xxt.parser;

import com.calvator.xxt.top.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 把读出的JSON值按@ApiField/@ApiListField写入模型的字段。
 */
public class Converters {

	/**
	 * Shared by all threads; toValue locks it while parsing, because a SimpleDateFormat keeps
	 * state during a parse.
	 */
	public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Fills every @ApiField field of target and its superclasses that the reader has; a list field
	 * also needs @ApiListField.
	 */
	public static void convert(Object target, Reader reader) throws ApiException {
		// Subclass fields are handled first, then each superclass, stopping before Object.
		for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ApiField apiField = field.getAnnotation(ApiField.class);
				// A missing key leaves the field as it was. A key that is present with a JSON null
				// sets a reference field to null.
				if (apiField == null || !reader.hasReturnField(apiField.value())) {
					continue;
				}
				Class<?> type = field.getType();
				Object value;
				// A List field without @ApiListField falls through to toValue. The element type
				// must be a plain class, or the cast to Class fails.
				if (List.class.isAssignableFrom(type) && field.isAnnotationPresent(ApiListField.class)) {
					Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
					value = reader.getListObjects(apiField.value(), null, itemType);
				} else if (ModelObj.class.isAssignableFrom(type)) {
					value = reader.getObject(apiField.value(), type);
				} else {
					value = toValue(reader.getPrimitiveObject(apiField.value()), type);
				}
				// A primitive field cannot hold null, so it keeps its default.
				if (value == null && type.isPrimitive()) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, value);
				} catch (Exception e) {
					// Reflection failures, such as a value of the wrong type, are reported with
					// the field name.
					throw new ApiException(field.getName() + ": " + e);
				}
			}
		}
	}

	/**
	 * convert over one JSON object. A list may come bare or wrapped in an object with one key,
	 * as {"item":[...]}.
	 */
	public static void convert(Object target, final Map<?, ?> json) throws ApiException {
		convert(target, new Reader() {
			public boolean hasReturnField(Object name) {
				return json.containsKey(name);
			}

			public Object getPrimitiveObject(Object name) {
				return json.get(name);
			}

			public Object getObject(Object name, Class<?> type) throws ApiException {
				return toObject(json.get(name), type);
			}

			public List<?> getListObjects(Object listName, Object itemName, Class<?> type) throws ApiException {
				Object value = json.get(listName);
				// A map with one key is unwrapped to its single value. A map with more keys, or
				// any value that is not a list after unwrapping, gives null.
				if (value instanceof Map && ((Map<?, ?>) value).size() == 1) {
					value = ((Map<?, ?>) value).values().iterator().next();
				}
				if (!(value instanceof List)) {
					return null;
				}
				List<Object> list = new ArrayList<Object>();
				for (Object item : (List<?>) value) {
					// Items that are not maps, or lists of a non-model type, are converted as
					// scalars through toValue.
					list.add(toObject(item, type));
				}
				return list;
			}
		});
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static Object toObject(Object value, Class<?> type) throws ApiException {
		// A value that is not a map, or a target type that is not a model, is converted as a
		// scalar.
		if (!(value instanceof Map) || !ModelObj.class.isAssignableFrom(type)) {
			return toValue(value, type);
		}
		try {
			// The model class needs a no-argument constructor. An ApiException from init passes
			// through unchanged, and any other failure is wrapped with the type name.
			ModelObj model = (ModelObj) type.newInstance();
			model.init((Map) value, (Class) type);
			return model;
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new ApiException(type.getSimpleName() + ": " + e);
		}
	}

	static Object toValue(Object value, Class<?> type) throws ApiException {
		// The value is returned as is when it is null, or when it already has the type and is not
		// a Number. Numbers are always converted, so a Double 3.7 for a Long field becomes 3, and
		// the text "12 " becomes 12 after trimming.
		if (value == null || type.isInstance(value) && !(value instanceof Number)) {
			return value;
		}
		String text = String.valueOf(value);
		try {
			if (type == String.class) {
				return text;
			} else if (type == Long.class || type == long.class) {
				return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text.trim());
			} else if (type == Integer.class || type == int.class) {
				return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text.trim());
			} else if (type == Double.class || type == double.class) {
				return Double.valueOf(text.trim());
			} else if (type == Boolean.class || type == boolean.class) {
				// Boolean.valueOf gives true only for "true" in any case; any other text gives
				// false rather than an error.
				return Boolean.valueOf(text.trim());
			} else if (type == Date.class) {
				synchronized (format) {
					// Text that does not match the pattern throws a ParseException, which becomes
					// the ApiException below.
					return format.parse(text);
				}
			}
		} catch (Exception e) {
			throw new ApiException("不能把 " + text + " 转为 " + type.getSimpleName());
		}
		// Other target types receive the value unchanged.
		return value;
	}
}
