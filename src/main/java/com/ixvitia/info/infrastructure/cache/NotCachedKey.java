/*
 * Marks a method parameter to be left out of the generated cache key, separator included.
 */
package com.ixvitia.info.infrastructure.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface NotCachedKey {

}
