package com.oblevan.api.fedsso.ssotests;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a test method with a test case id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface TestCaseID {
	/**
	 * Kept at run time, so test methods' ids can be read reflectively.
	 */
	int value();
}
