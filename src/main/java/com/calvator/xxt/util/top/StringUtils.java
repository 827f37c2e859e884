/*
 * Blank checks for strings. A whitespace-only string counts as empty, so areNotEmpty("a", " ") is
 * false, and so is areNotEmpty() with no values.
 */
package com.calvator.xxt.util.top;

public class StringUtils {

	/**
	 * null、空串或只含空白时为true。
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * 每个值都不为空时为true；没有值时为false。
	 */
	public static boolean areNotEmpty(String... values) {
		if (values == null || values.length == 0) {
			return false;
		}
		for (String value : values) {
			if (isEmpty(value)) {
				return false;
			}
		}
		return true;
	}
}
