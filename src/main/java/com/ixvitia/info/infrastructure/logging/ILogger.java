/*
 * Logging contract with error, debug and info levels; error and debug take a message, a throwable,
 * or both.
 */
package com.ixvitia.info.infrastructure.logging;

public interface ILogger {
    void LogError(Throwable throwable);
    void LogError(String message);
    void LogError(String message, Throwable throwable);
    void LogDebug(Throwable throwable);
    void LogDebug(String message);
    void LogDebug(String message, Throwable throwable);
    void LogInfo(String message);
}
