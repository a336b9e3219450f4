/*
 * Client-facing chat API over a ChatConnection. It sends chat text and rate-limited typing
 * notifications, and echoes each sent text as a local event. Once a ChatDisconnectedEvent has
 * marked it closed, it refuses every send with IllegalStateException.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.api.chat.ChatClient;
import com.mivilin.rescuesdk.api.chat.event.ChatDisconnectedEvent;
import com.mivilin.rescuesdk.api.chat.event.LocalChatMessageEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.chat.messages.ChatProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.TypingMessage;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;
import com.mivilin.rescuesdk.internal.util.log.LogFormatter;
import com.mivilin.rescuesdk.internal.util.system.SystemClockWrapper;

import org.slf4j.Logger;

public final class ChatClientImpl implements ChatClient {

    public static final int SEND_TYPING_INTERVAL_MS = 2000;

    private final Logger logger;
    private final ChatConnection connection;
    private final EventDispatcher eventDispatcher;
    private final SystemClockWrapper clock;
    /**
     * Time of the last typing notification actually sent. It starts at 0, so the first call goes
     * out whenever clock.now() is at least SEND_TYPING_INTERVAL_MS.
     */
    private long lastTypingTime;
    private boolean open;

    public ChatClientImpl(ChatConnection connection, EventDispatcher eventDispatcher,
                          SystemClockWrapper clock
    ) {
        this.logger = ExternalLoggerFactory.getLogger(ChatClientImpl.class);
        this.connection = connection;
        this.eventDispatcher = eventDispatcher;
        this.clock = clock;
        open = true;
    }

    private void ensureOpen() {
        if (!open) {
            throw new IllegalStateException(
                    "This ChatClient instance is not in a state to perform this operation");
        }
    }

    @Subscribe
    public void onChatDisconnected(ChatDisconnectedEvent event) {
        // Nothing sets open back to true, so after this event every sendMessage and sendTyping
        // call throws.
        open = false;
    }

    /**
     * Sends a chat message.
     * @param message the chat message.
     */
    @Override
    public void sendMessage(String message) {
        logger.debug(LogFormatter.format(this, "ChatClient.sendMessage(message = " + message + ")"));

        // Checked before the empty test, so an empty message on a closed client still throws.
        ensureOpen();

        // empty messages are not sent
        if (!"".equals(message)) {
            connection.send(new ChatProtocolMessage(message));

            LocalChatMessageEvent localChatMessageEvent = new LocalChatMessageEvent(message);
            eventDispatcher.dispatch(localChatMessageEvent);
        }
    }

    /**
     * Sends a typing event.
     */
    @Override
    public void sendTyping() {
        logger.debug(LogFormatter.format(this, "ChatClient.sendTyping()"));
        ensureOpen();
        long now = clock.now();
        // Allows at most one notification per 2000 ms, and skipped calls do not move
        // lastTypingTime. For example, calls at 10000, 11500 and 12000 send only at 10000 and
        // 12000, since 11500 - 10000 = 1500.
        if (now - lastTypingTime >= SEND_TYPING_INTERVAL_MS) {
            lastTypingTime = now;
            connection.send(new TypingMessage());
        }
    }
}
