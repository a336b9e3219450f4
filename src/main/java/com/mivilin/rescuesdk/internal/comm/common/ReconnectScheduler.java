package com.mivilin.rescuesdk.internal.comm.common;

import com.mivilin.rescuesdk.internal.comm.gateway.GatewayClient;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewayConnectFailedException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Connects the gateway client again after it lost or failed its connection: up to MAX_ATTEMPTS
 * times, DELAY_MS apart, counting afresh after each success.
 */
public class ReconnectScheduler implements Reconnectable {

    public static final int MAX_ATTEMPTS = 3;
    public static final long DELAY_MS = 500;

    private final ScheduledExecutorService executor;
    private final List<ReconnectListener> listeners = new CopyOnWriteArrayList<ReconnectListener>();
    private GatewayClient client;
    private int attempts;

    public ReconnectScheduler(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    public void setClient(GatewayClient client) {
        this.client = client;
    }

    @Override
    public void addReconnectListener(ReconnectListener listener) {
        listeners.add(listener);
    }

    public synchronized void onConnected() {
        attempts = 0;
    }

    public void onConnectionLost() {
        boolean failed;
        synchronized (this) {
            failed = attempts >= MAX_ATTEMPTS;
            if (!failed) {
                attempts++;
            }
        }
        for (ReconnectListener listener : listeners) {
            if (failed) {
                listener.onReconnectFailed();
            } else {
                listener.onReconnecting();
            }
        }
        if (!failed) {
            executor.schedule(this::reconnect, DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void reconnect() {
        if (client.isDisconnected()) {
            return;
        }
        try {
            client.connect();
        } catch (GatewayConnectFailedException e) {
            onConnectionLost();
        }
    }
}
