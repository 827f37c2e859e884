/*
 * Parses JSON text with org.json and turns the result into plain Java values. Objects become
 * insertion-ordered LinkedHashMaps, arrays become ArrayLists and JSON null becomes Java null.
 * Strings, numbers and booleans pass through as org.json gives them. read swallows syntax errors
 * and returns null, while parse throws them so a subclass can report them.
 */
package com.calvator.xxt.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON text into Map, List, String, Number, Boolean or null; returns null for text that is
 * not JSON.
 */
public class JSONReader {

	public Object read(String string) {
		try {
			return parse(string);
		} catch (JSONException e) {
			// The text "null" also yields null, so this result cannot tell valid JSON null from
			// bad text.
			return null;
		}
	}

	protected Object parse(String string) throws JSONException {
		JSONTokener tokener = new JSONTokener(string);
		Object value = tokener.nextValue();
		// Text after the first value, as in "{} x", is an error rather than being ignored.
		if (tokener.more()) {
			throw tokener.syntaxError("Unexpected text after the value");
		}
		return convert(value);
	}

	private static Object convert(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (Iterator<String> it = object.keys(); it.hasNext();) {
				String key = it.next();
				map.put(key, convert(object.get(key)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(convert(array.get(i)));
			}
			return list;
		}
		// The JSONObject.NULL marker becomes Java null, so callers can test with == null.
		return value == JSONObject.NULL ? null : value;
	}
}
