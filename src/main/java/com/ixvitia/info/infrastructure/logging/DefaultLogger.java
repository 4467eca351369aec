/*
 * Writes error, debug and info messages through one SLF4J logger shared by all instances. When the
 * class initializes, it first configures log4j from config/log4j.properties under
 * PathUtil.getCurrentPath().
 */
package com.ixvitia.info.infrastructure.logging;

import com.ixvitia.info.infrastructure.path.PathUtil;

import java.io.File;

import org.apache.log4j.PropertyConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultLogger implements ILogger {
	private static Logger logger = null;
	static {
		String configPath = PathUtil.getCurrentPath() + File.separator + "config" + File.separator
				+ "log4j.properties";
		System.out.print("log4j config path:" + configPath);
		// log4j is configured from the file itself, because it may already have been initialized
		// (by Spring's own logging, for example) before this class is loaded.
		PropertyConfigurator.configure(configPath);
		logger = LoggerFactory.getLogger(DefaultLogger.class);
	}

	public DefaultLogger() {
	}

	@Override
	public void LogError(Throwable throwable) {
		// The Throwable-only overloads log an empty message with the stack trace attached. The
		// debug overloads log nothing unless debug is enabled for this logger.
		logger.error("", throwable);
	}

	@Override
	public void LogError(String message) {
		logger.error(message);
	}

	@Override
	public void LogError(String message, Throwable throwable) {
		logger.error(message, throwable);
	}

	@Override
	public void LogDebug(Throwable throwable) {
		logger.debug("", throwable);
	}

	@Override
	public void LogDebug(String message) {
		logger.debug(message);
	}

	@Override
	public void LogDebug(String message, Throwable throwable) {
		logger.debug(message, throwable);
	}

	@Override
	public void LogInfo(String message) {
		logger.info(message);
	}
}
