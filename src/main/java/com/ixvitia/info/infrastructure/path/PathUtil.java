package com.ixvitia.info.infrastructure.path;

/**
 * Tells where the program runs, so that config/ files can be found beside it.
 */
public class PathUtil {

	/**
	 * Returns the directory the program runs in (the user.dir system property).
	 */
	public static String getCurrentPath() {
		return System.getProperty("user.dir");
	}
}
