/*
 * Tests the whole stack as a caller uses it. load() builds the container once from
 * src/test/resources/beans.xml, and every test shares its TestService bean and its cacheManager
 * bean. The tests check cache keys, the SET strategy with expiry, error logging with rethrow, and
 * the logger's configured level. The container, the cache and TestService.calls are static and
 * shared, so each test reads calls before it acts and asserts only on the difference.
 */
package com.ixvitia.info.infrastructure;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ixvitia.info.infrastructure.beancontainer.DefualtBeanContainer;
import com.ixvitia.info.infrastructure.cache.ICacheKeyGenerator;
import com.ixvitia.info.infrastructure.cache.ICacheManager;
import com.ixvitia.info.infrastructure.logging.DefaultLogger;
import com.ixvitia.info.infrastructure.logging.ILogger;

/**
 * The jobs as a calling program joins them: beans.xml loaded by DefualtBeanContainer, with the
 * cache and error-logging aspects around TestService.
 */
public class BeanContainerTest {

	/**
	 * Cache keys for the default strategy are this class name, '.', the method name, '-', then the
	 * argument parts joined by '-'; for example, find(5, "a") gives PREFIX.find-5-a.
	 */
	private static final String PREFIX = TestService.class.getName();
	private static DefualtBeanContainer container;
	private static TestService service;
	private static ICacheManager cacheManager;

	@BeforeClass
	public static void load() {
		container = new DefualtBeanContainer("src/test/resources/beans.xml");
		service = container.find(TestService.class);
		cacheManager = container.find(ICacheManager.class, "cacheManager");
	}

	@Test
	public void findsBeansByTypeAndName() {
		assertSame(service, container.find(TestService.class, "service"));
		assertNotNull(container.find(ILogger.class));
	}

	@Test
	public void getStrategyRunsTheMethodOnlyOnAMiss() throws Exception {
		int before = TestService.calls;
		String first = service.find(5, "a");
		assertEquals(first, service.find(5, "a"));
		assertEquals(before + 1, TestService.calls);
		assertEquals(first, cacheManager.get(PREFIX + ".find-5-a"));
		service.find(6, "a");
		assertEquals(before + 2, TestService.calls);
	}

	@Test
	public void methodCacheKeyParts() throws Exception {
		service.keyed(null, "left out");
		assertNotNull(cacheManager.get(PREFIX + ".keyed-"));
		service.keyed(new ICacheKeyGenerator() {
			public String generatKey() {
				return "generated";
			}
		}, null);
		assertNotNull(cacheManager.get(PREFIX + ".keyed-generated"));
		service.keyed(new TestService.Item("field"), null);
		assertNotNull(cacheManager.get(PREFIX + ".keyed-field"));
		service.keyed(new Object[] { 1, "b" }, null);
		assertNotNull(cacheManager.get(PREFIX + ".keyed-1,b"));
		// Different results mean the second call missed the cache, so [1, 23] and [12, 3] must get
		// different keys, as must find(5, null) and find(null, "5").
		assertNotEquals(service.keyed(new Object[] { 1, 23 }, null), service.keyed(new Object[] { 12, 3 }, null));
		assertNotEquals(service.find(5, null), service.find(null, "5"));
	}

	@Test
	public void setStrategyStoresTheResultUnderItsOwnKeyWithItsExpiry() throws Exception {
		int before = TestService.calls;
		service.save(new TestService.Item("item-7"));
		service.save(new TestService.Item("item-7"));
		// The SET strategy runs the method on every call, so two calls add two, and it stores the
		// result under its @CachedKeyFileld value "item-7" alone, with no class prefix.
		assertEquals(before + 2, TestService.calls);
		assertEquals("item-7", ((TestService.Item) cacheManager.get("item-7")).id);
		// Waits past save's two-second expiredTime, so the entry must be gone.
		Thread.sleep(3000);
		assertNull(cacheManager.get("item-7"));
		try {
			// A null item must make the call fail rather than be cached, with a message mentioning
			// a null object.
			service.save(null);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("null object"));
		}
	}

	@Test
	public void errorAspectLogsTheMessageAndRethrows() {
		String out = capture(() -> {
			try {
				service.fail("broken job");
				fail();
			} catch (Exception e) {
				assertEquals("broken job", e.getMessage());
			}
		});
		// The aspect writes the message at ERROR through DefaultLogger to standard output, and the
		// caller still receives the original exception.
		assertTrue(out, out.contains("ERROR com.ixvitia.info.infrastructure.logging.DefaultLogger - broken job"));
	}

	@Test
	public void loggerWritesAsTheConfigSays() {
		String out = capture(() -> {
			ILogger logger = new DefaultLogger();
			logger.LogInfo("hello");
			logger.LogDebug("below the level");
		});
		assertTrue(out, out.contains("INFO  com.ixvitia.info.infrastructure.logging.DefaultLogger - hello"));
		// Nothing is written for LogDebug, so the configured level is above DEBUG.
		assertFalse(out, out.contains("below the level"));
	}

	/**
	 * Swaps System.out for an autoflushing buffer while run executes. The finally block restores
	 * it even when an assertion inside fails, so later tests print normally.
	 */
	private static String capture(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
