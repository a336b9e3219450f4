/*
 * Carries remote-control traffic over a chat channel in two phases. Until a session starts, each
 * incoming chunk goes to the shared init parser, and a completed set of init parameters is
 * dispatched as an init event. Once an init-succeeded event registers sub-items, each packet is
 * routed to the item named by the id in its header. A goodbye marker from the peer dispatches a
 * technician-ended event, while user- or error-ended events send the marker back, reset parsing
 * and drop the registered items.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatEndedByError;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatEndedByTechnician;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatEndedByUser;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatInitEvent;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatInitSucceededEvent;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatPacketToBackend;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.comm.VChannelItemImpl;
import com.mivilin.rescuesdk.internal.util.EndianUtils;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;

public class RcOnChatChannelItem extends VChannelItemImpl {

    public static final int CHANNEL_PRIORITY = 6;
    /**
     * Length of the header in front of every routed packet; the item id is read from its start,
     * and all of its bytes are stripped before delivery.
     */
    public static final int HEADER_SIZE = 8;
    /**
     * Matched only against a whole incoming chunk, byte for byte.
     */
    public static final byte[] GOODBYE_MARKER = "GOODBYE\n\n".getBytes();
    /**
     * Static, so every instance shares one parse state. It is replaced on either side's goodbye so the next
     * session parses from scratch.
     */
    public static RcOnChatInitParams.Buffer initBuffer = new RcOnChatInitParams.Buffer();

    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    private final EventDispatcher eventDispatcher;
    private boolean started = false;

    /**
     * Filled by onRcOnChatInitSucceeded; an item with a repeated id replaces the earlier one.
     */
    private final Map<Integer, VChannelItem> itemsById = new HashMap<Integer, VChannelItem>();

    @Inject
    public RcOnChatChannelItem(EventDispatcher eventDispatcher) {
        super(false, CHANNEL_PRIORITY);
        this.eventDispatcher = eventDispatcher;
        // Registers this instance so its @Subscribe methods receive dispatched events.
        eventDispatcher.add(this);
    }

    @Override
    public void handleData(byte[] data) {
        // Checked first so the marker is never handed to the init parser or routed as a packet.
        if (Arrays.equals(data, GOODBYE_MARKER)) {
            logger.debug("GOODBYE");
            eventDispatcher.dispatch(new RcOnChatEndedByTechnician());
            initBuffer = new RcOnChatInitParams.Buffer();
            started = false;
            return;
        }
        if(!started) {
            logger.debug("Not started yet, buffering data: {}", new String(data).replace("\n", " "));
            try {
                // Returns non-null at most once per buffer, so one init event is dispatched per
                // session.
                RcOnChatInitParams initParams = initBuffer.parseChunk(data);
                if(initParams != null) {
                    eventDispatcher.dispatch(new RcOnChatInitEvent(initParams));
                }
            } catch (IOException e) {
                // A parse failure reaches the caller of handleData as an unchecked exception.
                throw new RuntimeException(e);
            }

        } else {
            // Chunks shorter than the header are dropped without a log.
            if (data.length >= HEADER_SIZE) {
                // Example: a 20-byte chunk whose header starts with id 3 gives item 3 a 12-byte
                // payload; a chunk of exactly 8 bytes gives an empty one.
                int type = EndianUtils.readInt(data,0);
                VChannelItem item = itemsById.get(type);
                if (item != null) {
                    byte[] portPayload = new byte[data.length - HEADER_SIZE];
                    System.arraycopy(data, HEADER_SIZE, portPayload, 0, portPayload.length);
                    item.handleData(portPayload);
                } else {
                    logger.debug("Unknown type: {} data: {}",type, new String(data));
                }
            }
        }
    }

    @Subscribe
    public void onRcOnChatEndedByError(RcOnChatEndedByError goodbye) {
        // The marker goes out before the reset so the peer learns of the end; after the reset no
        // packet is routed until another init-succeeded event arrives.
        sendData(GOODBYE_MARKER);
        initBuffer = new RcOnChatInitParams.Buffer();
        started = false;
        itemsById.clear();
    }

    @Subscribe
    public void onRcOnChatEndedByUser(RcOnChatEndedByUser goodbye) {
        sendData(GOODBYE_MARKER);
        initBuffer = new RcOnChatInitParams.Buffer();
        started = false;
        itemsById.clear();
    }

    @Subscribe
    public void onRcOnChatInitSucceeded(RcOnChatInitSucceededEvent inited) {
        for (VChannelItem vChannelItem : inited.getChannelItems()) {
            itemsById.put(vChannelItem.id(), vChannelItem);
        }
        // Set only after every item in the event has been registered.
        started = true;
    }

    @Subscribe
    public void onRcPacketToBackendEvent(RcOnChatPacketToBackend packetToBackend) {
        // The payload is sent as given; no routing header is added here.
        sendData(packetToBackend.getPayload());
    }
}
