package com.mivilin.rescuesdk.internal.util.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loggers for the SDK's internal diagnostics, named "rescuesdk.internal." plus the class name.
 */
public final class InternalLoggerFactory {
    private InternalLoggerFactory() {
    }

    public static Logger getLogger(Class<?> type) {
        return LoggerFactory.getLogger("rescuesdk.internal." + type.getName());
    }
}
