package cn.ixvitia.spat.memcached;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.utils.AddrUtil;

/**
 * A replacement for the maker's own memcached client, which no registry serves. It holds only the
 * members that DefaultCacheManager calls and hands each of them on to XMemcached. The servers are
 * read from the "memcached.servers" property of the given file, as "host:port host:port".
 */
public class SpatXmemcachedClient {

	private final MemcachedClient client;

	private SpatXmemcachedClient(MemcachedClient client) {
		this.client = client;
	}

	public static SpatXmemcachedClient getXmemcachedClient(String configPath) {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(configPath)) {
			properties.load(in);
			String servers = properties.getProperty("memcached.servers");
			return new SpatXmemcachedClient(new XMemcachedClientBuilder(AddrUtil.getAddresses(servers)).build());
		} catch (IOException e) {
			throw new IllegalStateException("can not build the memcached client from " + configPath, e);
		}
	}

	/**
	 * memcached holds no null, so a null value leaves the key holding nothing.
	 */
	public void set(String key, Object value, int expiredTime) throws Exception {
		if (value == null) {
			client.delete(key);
		} else {
			client.set(key, expiredTime, value);
		}
	}

	public void set(String key, Object value) throws Exception {
		set(key, value, 0);
	}

	public void delete(String key) throws Exception {
		client.delete(key);
	}

	public Object get(String key) throws Exception {
		return client.get(key);
	}
}
