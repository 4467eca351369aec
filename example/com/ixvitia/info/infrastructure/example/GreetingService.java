package com.ixvitia.info.infrastructure.example;

import com.ixvitia.info.infrastructure.cache.MethodCache;

/**
 * The small service of the example. runs counts how often greet really ran.
 */
public class GreetingService {

	public static int runs;

	// Kept for five seconds, so that the example finds the cache empty again when run a little later.
	@MethodCache(expiredTime = 5)
	public String greet(String name) {
		runs++;
		return "Hello, " + name + " (" + System.currentTimeMillis() + ")";
	}

	public void fail() throws Exception {
		throw new Exception("the greeting service failed");
	}
}
