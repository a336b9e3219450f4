package com.mivilin.rescuesdk.internal.streaming.comm;

/**
 * Remote control over a socket of its own; only its request type check is used here.
 */
public class RemoteControlSocketClient {

    public static class UnsupportedRcRequestTypeException extends Exception {
        public UnsupportedRcRequestTypeException(String message) {
            super(message);
        }
    }
}
