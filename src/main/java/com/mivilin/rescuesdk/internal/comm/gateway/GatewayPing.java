package com.mivilin.rescuesdk.internal.comm.gateway;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A {@link TimerTask} implementation that keeps a regular ping over the gateway
 * connection. The instance of the {@link GatewayPing} is notified when a pong response is
 * received for the ping.
 * 
 */
public class GatewayPing extends TimerTask {

    /**
     * Guarded by this object's lock; written by the receiver thread and read by the timer thread.
     */
    private boolean pongReceived;
    private final long periodMs;
    private final GatewayPingListener listener;

    /**
     * Constructor.
     * @param periodMs The pings are sent in the given milliseconds.
     * @param listener {@link GatewayPingListener} instance.
     */
    public GatewayPing(long periodMs, GatewayPingListener listener) {
        this.periodMs = periodMs;
        this.listener = listener;
    }

    /**
     * This method send the ping command and resets the pongReceived flag.
     */
    private synchronized void sendPingAndReset() {
        pongReceived = false;
        listener.sendPing();
    }


    /**
     * This method get called when the client receives the pong back. It raises the pongReceived
     * flag.
     */
    public synchronized void onPong() {
        pongReceived = true;
    }

    /**
     * This method sets a timer to run this task every periodMs and sends the first ping command.
     */
    public void start() {
        Timer timer = new Timer();
        // The first check runs one period after this ping, so each pong must arrive within
        // periodMs. Scheduling the same task twice throws IllegalStateException.
        timer.scheduleAtFixedRate(this, periodMs, periodMs);
        sendPingAndReset();
    }

    @Override
    synchronized public void run() {
        if (pongReceived) {
            sendPingAndReset();
        } else {
            this.listener.onPingTimeout();
            // Cancelled after a timeout so the task never fires again.
            cancel();
        }
    }

    /**
     * Listener get called when the session have to send a ping, or when it gets timed out.
     * 
     */
    public interface GatewayPingListener {
        void sendPing();
        void onPingTimeout();
    }
}
