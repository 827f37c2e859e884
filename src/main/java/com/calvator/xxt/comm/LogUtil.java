/*
 * Builds log tags, so makeLogTag(Foo.class) returns "single_Foo".
 */
package com.calvator.xxt.comm;

public class LogUtil 
{
	public static String makeLogTag(Class cls) {
		return "single" + "_" + cls.getSimpleName();
	}
}
