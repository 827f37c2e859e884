/*
 * Removes HTML tags by deleting every run from "<" to the next ">", so "<b>Hi</b>" becomes "Hi".
 */
package com.calvator.xxt.util;

public class StringUtil {
	public static String DealHtml(String html) {
		return html.replaceAll("<[^>]*>", "");
	}
}
