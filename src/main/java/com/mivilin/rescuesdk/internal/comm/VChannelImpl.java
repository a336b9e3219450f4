package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Runs the virtual channels of one data socket: a reader thread hands each packet to the item with
 * its channel id, and a writer thread sends queued packets, the others' before bulk ones and each
 * kind in order. The socket ending disconnects this client.
 */
public class VChannelImpl extends AbstractDisconnectable implements RescueClient {

    private static final long POLL_MS = 200;

    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    private final Connection connection;
    private final Map<Integer, VChannelItem> items = new HashMap<Integer, VChannelItem>();
    private final OrderedPriorityBlockingQueue<PrioritizedPacket> queue =
            new OrderedPriorityBlockingQueue<PrioritizedPacket>();
    private volatile boolean stopped;

    public VChannelImpl(Connection connection, Collection<? extends VChannelItem> channelItems) {
        this.connection = connection;
        for (VChannelItem item : channelItems) {
            items.put(item.id(), item);
        }
    }

    @Override
    public void start() {
        for (VChannelItem item : items.values()) {
            if (item instanceof VChannelItemImpl) {
                ((VChannelItemImpl) item).attach(this);
            }
        }
        new Thread(this::readPackets, "VChannelReader").start();
        new Thread(this::writePackets, "VChannelWriter").start();
    }

    boolean send(VChannelItemImpl item, byte[] data) {
        if (stopped) {
            return false;
        }
        VPacket packet = new VPacket(item.id(), VPacket.TYPE_DATA, 0, data);
        return queue.offer(item.isBulk() ? PrioritizedPacket.lowPriority(packet)
                : PrioritizedPacket.highPriority(packet));
    }

    private void readPackets() {
        try {
            while (!stopped) {
                VPacket packet = VPacket.readFrom(connection.getInputStream());
                VChannelItem item = items.get(packet.getChannelId());
                if (item != null) {
                    item.handleData(packet.getPayload());
                } else {
                    logger.debug("Packet for unknown channel: {}", packet);
                }
            }
        } catch (IOException e) {
            logger.debug("Data socket closed: {}", e.toString());
        }
        disconnect();
    }

    private void writePackets() {
        try {
            while (!stopped) {
                PrioritizedPacket packet = queue.pollWithTimeout(POLL_MS, TimeUnit.MILLISECONDS);
                if (packet != null) {
                    for (VPacket piece : VPacket.createPackets(packet.getChannelId(), packet.getPayload())) {
                        piece.writeTo(connection.getOutputStream());
                    }
                    VChannelItem item = items.get(packet.getChannelId());
                    if (item instanceof VChannelItemImpl) {
                        ((VChannelItemImpl) item).packetWritten();
                    }
                }
            }
        } catch (IOException e) {
            logger.debug("Data socket write failed: {}", e.toString());
            disconnect();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onDisconnect() {
        synchronized (this) {
            if (stopped) {
                return;
            }
            stopped = true;
        }
        connection.close();
        for (VChannelItem item : items.values()) {
            if (item instanceof VChannelItemImpl) {
                ((VChannelItemImpl) item).detach(this);
            }
        }
        closeAndNotify();
    }
}
