package com.mivilin.rescuesdk.internal.util.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loggers for what the SDK reports to the host app, named "rescuesdk." plus the class name.
 */
public final class ExternalLoggerFactory {
    private ExternalLoggerFactory() {
    }

    public static Logger getLogger(Class<?> type) {
        return LoggerFactory.getLogger("rescuesdk." + type.getName());
    }
}
