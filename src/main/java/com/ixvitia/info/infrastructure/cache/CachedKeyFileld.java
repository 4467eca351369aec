/*
 * Marks a public field whose value serves as the cache key of the object that holds it.
 */
package com.ixvitia.info.infrastructure.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface CachedKeyFileld {

}
