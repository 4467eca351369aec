/*
 * Tests DefaultCacheManager directly, using app, env and a version taken from System.nanoTime(),
 * so each test instance writes keys that no earlier run shares.
 */
package com.ixvitia.info.infrastructure.cache;

import static org.junit.Assert.*;

import org.junit.Test;

public class DefaultCacheManagerTest {

	private final String version = String.valueOf(System.nanoTime());
	private final DefaultCacheManager cacheManager = new DefaultCacheManager("app", version, "env");

	@Test
	public void setsGetsAndRemovesValues() throws Exception {
		cacheManager.set("plain", "one");
		cacheManager.set("expiring", "two", 60);
		assertEquals("one", cacheManager.get("plain"));
		assertEquals("two", cacheManager.get("expiring"));
		cacheManager.remove("plain");
		assertNull(cacheManager.get("plain"));
		// A manager with another version builds different global keys, so it does not see the
		// value set here.
		assertNull(new DefaultCacheManager("app", version + "1", "env").get("expiring"));
	}

	@Test
	public void globalKeyIsPrefixedAndLongKeyPartsAreHashed() throws Exception {
		// The global key is app, env and version joined by '_' in that order, then the key.
		String prefix = "app_env_" + version + "_";
		// A 200-character key is kept as it is; at 201 characters it becomes 16 hex digits, which
		// still differ by input and still work with set and get.
		String longest = new String(new char[200]).replace('\0', 'k');
		assertEquals(prefix + longest, cacheManager.getGlobalCachedKey(longest));
		String hashed = cacheManager.getGlobalCachedKey(longest + "k");
		assertTrue(hashed, hashed.matches(prefix + "[0-9a-f]{16}"));
		assertNotEquals(hashed, cacheManager.getGlobalCachedKey(longest + "j"));
		cacheManager.set(longest + "k", "long");
		assertEquals("long", cacheManager.get(longest + "k"));
	}
}
