/*
 * Field annotation kept at run time for list-valued fields; in these models it sits beside
 * @ApiField.
 */
package com.calvator.xxt.parser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ApiListField {
	String value() default "";
}
