/*
 * Lets a cached object supply its own key string.
 */
package com.ixvitia.info.infrastructure.cache;

public interface ICacheKeyGenerator {

	String generatKey();
}
