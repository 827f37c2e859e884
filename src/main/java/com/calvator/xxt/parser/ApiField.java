/*
 * Field annotation kept at run time and carrying one string key, so reflection can read it.
 */
package com.calvator.xxt.parser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ApiField {

	String value() default "";	
}
