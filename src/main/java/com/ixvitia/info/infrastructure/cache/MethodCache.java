/*
 * Marks a method for caching. GET, the default, reads before the call; SET always calls and keys
 * by the result. An expiredTime of 0 stores without expiry.
 */
package com.ixvitia.info.infrastructure.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodCache {

	strategyType strategy() default strategyType.GET;

	int expiredTime() default 0;

	enum strategyType {
		GET, SET
	};

}
