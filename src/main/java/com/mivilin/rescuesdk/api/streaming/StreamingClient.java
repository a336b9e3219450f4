package com.mivilin.rescuesdk.api.streaming;

/**
 * A running screen or camera streaming, which the app may pause, resume or stop.
 */
public interface StreamingClient {
    void pause();

    void resume();

    void stop();
}
