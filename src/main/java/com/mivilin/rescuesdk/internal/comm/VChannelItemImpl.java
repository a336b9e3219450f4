package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.util.EndianUtils;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;

/**
 * A channel item that sends through the {@link VChannelImpl} it is attached to. The channel number
 * given at construction is its id on the wire; bulk items yield to the others when packets queue
 * up.
 */
public class VChannelItemImpl implements VChannelItem {

    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    private final boolean bulk;
    private final int priority;
    private volatile VChannelImpl channel;
    /** Packets handed to the channel and not yet written; guarded by this. */
    private int unwritten;

    public VChannelItemImpl(boolean bulk, int priority) {
        this.bulk = bulk;
        this.priority = priority;
    }

    @Override
    public int id() {
        return priority;
    }

    public boolean isBulk() {
        return bulk;
    }

    @Override
    public void handleData(byte[] data) {
        onDataReceived(data);
    }

    /**
     * Receives this channel's payloads, in order; does nothing unless overridden.
     */
    public void onDataReceived(byte[] data) {
    }

    public void write(String text) {
        sendData(text.getBytes(StandardCharsets.UTF_8));
    }

    public void sendData(byte[] data) {
        if (!trySend(data)) {
            logger.debug("Channel {} is not connected; {} bytes dropped.", priority, data.length);
        }
    }

    /**
     * Queues the data as one packet; false if the item is not attached to a running channel.
     */
    public boolean trySend(byte[] data) {
        VChannelImpl current = channel;
        if (current == null) {
            return false;
        }
        synchronized (this) {
            unwritten++;
        }
        if (!current.send(this, data)) {
            packetWritten();
            return false;
        }
        return true;
    }

    /**
     * Sends a 4-byte command, or a command and its argument in 8 bytes.
     */
    public boolean sendCommand(int command) {
        byte[] data = new byte[4];
        EndianUtils.writeInt(data, command, 0);
        return trySend(data);
    }

    public boolean sendCommand(int command, int argument) {
        byte[] data = new byte[8];
        EndianUtils.writeInt(data, command, 0);
        EndianUtils.writeInt(data, argument, 4);
        return trySend(data);
    }

    /**
     * Waits until every packet queued by this item has been written or the channel has stopped.
     */
    public synchronized void flush() {
        while (unwritten > 0 && channel != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    synchronized void packetWritten() {
        unwritten--;
        notifyAll();
    }

    synchronized void attach(VChannelImpl channel) {
        this.channel = channel;
        unwritten = 0;
        notifyAll();
    }

    synchronized void detach(VChannelImpl channel) {
        if (this.channel == channel) {
            attach(null);
        }
    }
}
