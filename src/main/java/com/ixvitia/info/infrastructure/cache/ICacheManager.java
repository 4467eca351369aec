/*
 * Cache contract for storing, reading and removing values by key, with optional expiry and a
 * global key builder.
 */
package com.ixvitia.info.infrastructure.cache;

public interface ICacheManager {

	void set(String key, Object value, int expiredTime) throws Exception;

	void set(String key, Object value) throws Exception;

	void remove(String key) throws Exception;

	Object get(String key) throws Exception;

	String getApplicationName();

	String getVersion();

	String getGlobalCachedKey(String keyPart);

}
