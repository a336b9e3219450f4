/*
 * Coroutine exception handler registered under the key passed to its constructor. Its O method
 * reads the Throwable's message, discards it and returns normally.
 */
package com.garvimex.remotesupport;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public LoggingExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    // Swallows uncaught coroutine exceptions.
    @Override
    public final void O(Throwable th) {
        th.getMessage();
    }
}
