package com.mivilin.rescuesdk.internal.comm.common;

public interface ReconnectListener {
    /** A lost connection is being opened again. */
    void onReconnecting();

    /** Every attempt failed; no more are made. */
    void onReconnectFailed();
}
