/*
 * Library-level listener that startStreaming2 installs on the shared MediaClientLib; it only logs
 * device changes and library errors at debug level and takes no other action.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.log;

import com.mivilin.mediaclientlibjava.ErrorCode;
import com.mivilin.mediaclientlibjava.IMediaClientLibListener;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import org.slf4j.Logger;

public class LoggerMediaClientLibListener implements IMediaClientLibListener {
    private final Logger logger = InternalLoggerFactory.getLogger(getClass());

    @Override
    public void OnDevicesChanged(boolean b, boolean b1) {
        logger.debug("OnDevicesChanged() called with: b = [" + b + "], b1 = [" + b1 + "]");
    }

    /**
     * Library errors are only logged; unlike session errors, they do not end the chat.
     */
    @Override
    public void OnLibError(ErrorCode errorCode, String s) {
        logger.debug("OnLibError() called with: errorCode = [" + errorCode + "], s = [" + s + "]");
    }
}
