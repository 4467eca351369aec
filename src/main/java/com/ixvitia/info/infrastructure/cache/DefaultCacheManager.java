/*
 * Stores cache entries in memcached through one client that every instance shares. The client is
 * built when the class initializes, from config/memcached.properties under
 * PathUtil.getCurrentPath(). Each operation first prefixes the key with application name,
 * environment and version, so instances with different values keep separate key spaces.
 */
package com.ixvitia.info.infrastructure.cache;

import cn.ixvitia.spat.memcached.SpatXmemcachedClient;

import com.ixvitia.info.infrastructure.path.PathUtil;

import java.io.File;
import java.security.MessageDigest;

public class DefaultCacheManager implements ICacheManager {

	private static SpatXmemcachedClient spatXmemcachedClient = null;
	static {
		String configPath = PathUtil.getCurrentPath() + File.separator + "config" + File.separator
				+ "memcached.properties";
		System.out.print("memcached config path:" + configPath);
		spatXmemcachedClient = SpatXmemcachedClient.getXmemcachedClient(configPath);
	}

	private String applicationName;
	private String version;
	private String environment;

	public DefaultCacheManager(String applicationName, String version, String environment) {
		this.applicationName = applicationName;
		this.version = version;
		this.environment = environment;
	}

	public void set(String key, Object value, int expiredTime) throws Exception {
		String globalKey = getGlobalCachedKey(key);
		spatXmemcachedClient.set(globalKey, value, expiredTime);
	}

	public void set(String key, Object value) throws Exception {
		String globalKey = getGlobalCachedKey(key);
		spatXmemcachedClient.set(globalKey, value);
	}

	public void remove(String key) throws Exception {
		String globalKey = getGlobalCachedKey(key);
		spatXmemcachedClient.delete(globalKey);
	}

	public Object get(String key) throws Exception {
		String globalKey = getGlobalCachedKey(key);
		return spatXmemcachedClient.get(globalKey);
	}

	public String getApplicationName() {
		return this.applicationName;
	}

	public String getVersion() {
		return version;
	}

	public String getEnvironment() {
		return environment;
	}

	public String getGlobalCachedKey(String keyPart) {
		// keys longer than 200 characters are replaced by a shortened MD5 hash
		if (keyPart != null && keyPart.length() > 200) {
			keyPart = shortMd5(keyPart);
		}
		// Environment comes before version, unlike the constructor order, so key user-7 with
		// (info, 2, prod) gives info_prod_2_user-7.
		return applicationName + "_" + environment + "_" + version + "_" + keyPart;
	}

	private String shortMd5(String plainText) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte[] digestBytes = md.digest();
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < digestBytes.length; offset++) {
				// Java bytes are signed, so adding 256 turns -1 into 255 before hex conversion.
				// The zero pad keeps each byte at two digits, giving 32 hex characters.
				int i = digestBytes[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			return buf.toString().substring(8, 24);// 16位，从第9位到第24位
		} catch (Exception e) {
			e.printStackTrace();
			// On failure null is returned, and the caller's concatenation then ends the key with
			// the text null.
			return null;
		}
	}
}
