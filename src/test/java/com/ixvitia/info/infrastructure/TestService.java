/*
 * Gives the container's aspects methods to advise. find and keyed use the default @MethodCache
 * strategy, save uses SET with a two-second expiry, and fail always throws. find, keyed and save
 * each bump calls when their body runs, so the tests can tell cache hits from misses.
 */
package com.ixvitia.info.infrastructure;

import java.io.Serializable;

import com.ixvitia.info.infrastructure.cache.CachedKeyFileld;
import com.ixvitia.info.infrastructure.cache.MethodCache;
import com.ixvitia.info.infrastructure.cache.NotCachedKey;

/**
 * The service that the test Spring XML advises. calls counts how often a method really ran.
 */
public class TestService {

	public static int calls;

	@MethodCache
	public String find(Integer id, String name) {
		return "found" + ++calls;
	}

	@MethodCache
	public String keyed(Object key, @NotCachedKey String ignored) {
		return "keyed" + ++calls;
	}

	@MethodCache(strategy = MethodCache.strategyType.SET, expiredTime = 2)
	public Item save(Item item) throws Exception {
		calls++;
		return item;
	}

	public void fail(String message) throws Exception {
		throw new Exception(message);
	}

	public static class Item implements Serializable {

		@CachedKeyFileld
		public String id;

		public Item(String id) {
			this.id = id;
		}
	}
}
