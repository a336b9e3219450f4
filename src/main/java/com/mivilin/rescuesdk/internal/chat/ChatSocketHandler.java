package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.chat.event.ChatDisconnectedEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.TechConsoleConnectionLostEvent;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.ControlChannelItem;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.RescueClient;
import com.mivilin.rescuesdk.internal.comm.VChannelImpl;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Runs the chat channels, the control channel and file transfer over the technician's "CHAT" data
 * socket, and connects the chat once they run.
 */
public class ChatSocketHandler extends SocketHandler {

    private final Set<VChannelItem> chatChannels;
    private final ControlChannelItem controlChannel;
    private final ChatFileTransferImpl fileTransfer;
    private final ChatChannelItem chatChannelItem;
    private final EventDispatcher eventDispatcher;
    private final Session session;

    @Inject
    public ChatSocketHandler(@ChatChannels Set<VChannelItem> chatChannels, ControlChannelItem controlChannel,
                             ChatFileTransferImpl fileTransfer, ChatChannelItem chatChannelItem,
                             EventDispatcher eventDispatcher, Session session) {
        super("CHAT");
        this.chatChannels = chatChannels;
        this.controlChannel = controlChannel;
        this.fileTransfer = fileTransfer;
        this.chatChannelItem = chatChannelItem;
        this.eventDispatcher = eventDispatcher;
        this.session = session;
    }

    @Override
    public RescueClient createRescueClient(Connection connection) {
        List<VChannelItem> items = new ArrayList<VChannelItem>(chatChannels);
        items.add(controlChannel);
        items.add(fileTransfer);
        VChannelImpl channel = new VChannelImpl(connection, items);
        channel.addListener(new Disconnectable.Listener() {
            @Override
            public void onDisconnected() {
                eventDispatcher.dispatch(new ChatDisconnectedEvent());
                // Unless the session is ending, the technician's side went away.
                if (!isDisconnected()) {
                    eventDispatcher.dispatch(new TechConsoleConnectionLostEvent(session));
                }
            }
        });
        return channel;
    }

    @Override
    public synchronized void createAndStartRescueClient() {
        super.createAndStartRescueClient();
        if (!isDisconnected()) {
            chatChannelItem.connect();
        }
    }
}
