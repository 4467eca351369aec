/*
 * Handles an exception thrown at a join point by logging only its message as an error through the
 * injected ILogger, with no stack trace.
 */
package com.ixvitia.info.infrastructure.errorhandling;

import com.ixvitia.info.infrastructure.logging.ILogger;

import org.aspectj.lang.JoinPoint;

public class DefaultErrorHanlderAspect {

	private ILogger logger;

	public DefaultErrorHanlderAspect(ILogger logger) {
		this.logger = logger;
	}

	public void onException(JoinPoint joinPoint, Exception exception) {
		logger.LogError(exception.getMessage());
	}

}
