package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.chat.rconchat.RcOnChatChannelItem;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.VPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.messages.FailureMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Sends a message on the remote-control channel of the connection.
 */
public class MessageSenderImpl implements MessageSender {

    private final Connection connection;

    public MessageSenderImpl(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void send(FailureMessage message) throws IOException {
        for (VPacket packet : VPacket.createPackets(RcOnChatChannelItem.CHANNEL_PRIORITY,
                message.serialize().getBytes(StandardCharsets.UTF_8))) {
            packet.writeTo(connection.getOutputStream());
        }
    }
}
