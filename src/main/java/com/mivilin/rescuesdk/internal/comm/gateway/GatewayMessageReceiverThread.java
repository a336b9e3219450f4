package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.gateway.messages.GatewayMessage;
import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.IOException;

/**
 * Thread class for receiving {@link GatewayMessage}.
 *
 */
public class GatewayMessageReceiverThread extends Thread {
    
    private static final String THREAD_NAME = "GatewayReceiver";
    
    private RescueInputStream inputStream;
    private MessageReceiverListener listener;

    /**
     * Constructor.
     * @param inputStream Input stream from the Gateway.
     * @param listener Instance of {@link MessageReceiverListener} notified about received messages and
     *            about the receiver stopping.
     */
    public GatewayMessageReceiverThread(RescueInputStream inputStream, MessageReceiverListener listener) {
        super(THREAD_NAME);
        this.inputStream = inputStream;
        this.listener = listener;
    }

    @Override
    public void run() {
        String messageStringFromGw;
        try {
            // Ends only on an IOException, from reading or from handleMessage. Messages are
            // handled one at a time on this thread, in arrival order.
            while (true) {
                messageStringFromGw = inputStream.nextLine();
                listener.handleMessage(new GatewayMessage(messageStringFromGw));
            }
        } catch (IOException e) {
            // Reached only through an IOException.
            listener.onReceiverStopped();
        }
    }
}
