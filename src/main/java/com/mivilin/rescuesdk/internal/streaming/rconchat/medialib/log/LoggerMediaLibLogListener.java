/*
 * Receives the media library's own log output, installed by startStreaming2, and forwards each
 * level to the SDK logger.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.log;

import com.mivilin.mediaclientlibjava.ILoggerListener;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import org.slf4j.Logger;

public class LoggerMediaLibLogListener implements ILoggerListener {
    private final Logger logger = InternalLoggerFactory.getLogger(getClass());

    @Override
    public void OnDebug(String s) {
        logger.debug("OnDebug() called with: s = [" + s + "]");
    }

    /**
     * Errors and warnings, like debug and info messages, are written at debug level, so they
     * appear only when debug logging is enabled.
     */
    @Override
    public void OnError(String s) {
        logger.debug("OnError() called with: s = [" + s + "]");
    }

    @Override
    public void OnInfo(String s) {
        logger.debug("OnInfo() called with: s = [" + s + "]");
    }

    @Override
    public void OnWarn(String s) {
        logger.debug("OnWarn() called with: s = [" + s + "]");
    }
}
