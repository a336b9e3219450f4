/*
 * Runs the chat virtual channel: outgoing protocol messages are serialized and written to the
 * channel, and incoming bytes go to a MessageProcessor that is set up at construction with parsers
 * and a merged adapter map. connect() does the handshake, sending applet parameters, the
 * permission state and the init messages, then announces the connection on the event bus. The
 * RC-on-chat flag comes from a SessionDescriptorAcquiredEvent, so it reaches the applet parameters
 * only if that event is dispatched before connect().
 */
package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.chat.event.ChatChannelConnectedEvent;
import com.mivilin.rescuesdk.internal.chat.messages.AndroidAppDefaultOptions;
import com.mivilin.rescuesdk.internal.chat.messages.AppletParameterMessage;
import com.mivilin.rescuesdk.internal.chat.messages.IsAdminMessage;
import com.mivilin.rescuesdk.internal.chat.messages.LoginAsAdminReply;
import com.mivilin.rescuesdk.internal.chat.messages.OsVersionMessage;
import com.mivilin.rescuesdk.internal.chat.messages.PermissionStateMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.ProtocolMessageEvent;
import com.mivilin.rescuesdk.internal.comm.VChannelItemImpl;
import com.mivilin.rescuesdk.internal.session.FeatureMapWithDisabledUnsupportedFeatures;
import com.mivilin.rescuesdk.internal.session.event.SessionDescriptorAcquiredEvent;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * This class represents the chat channel.
 */
public class ChatChannelItem extends VChannelItemImpl implements ChatConnection {

    /**
     * Channel priority passed to the VChannelItemImpl constructor.
     */
    public static final int PRIORITY = 2;
    private final Logger logger;
    private final EventDispatcher eventDispatcher;
    private final Provider<OsVersionMessage> osVersionMessageProvider;
    private final Provider<Map<String, String>> featureMapProvider;
    private final MessageProcessor messageProcessor;
    private final Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> messageAdapters;
    private final List<ProtocolMessageParser<? extends ProtocolMessage>> messageParsers;
    private final SendingProtocolMessageAdapterFactory sendingAdapterFactory;
    /**
     * Set by onSessionDescriptorAcquiredEvent and read only in connect(); it stays false until
     * such an event arrives.
     */
    private boolean rcOnChatEnabled;

    @Inject
    public ChatChannelItem(EventDispatcher eventDispatcher,
                           Provider<OsVersionMessage> osVersionMessageProvider,
                           @FeatureMapWithDisabledUnsupportedFeatures Provider<Map<String, String>> featureMapProvider,
                           MessageProcessor messageProcessor,
                           Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> messageAdapters,
                           List<ProtocolMessageParser<? extends ProtocolMessage>> messageParsers,
                           SendingProtocolMessageAdapterFactory sendingAdapterFactory) {
        super(false, PRIORITY);
        this.logger = InternalLoggerFactory.getLogger(getClass());
        this.eventDispatcher = eventDispatcher;
        this.osVersionMessageProvider = osVersionMessageProvider;
        this.featureMapProvider = featureMapProvider;
        this.messageProcessor = messageProcessor;
        this.messageAdapters = messageAdapters;
        this.messageParsers = messageParsers;
        this.sendingAdapterFactory = sendingAdapterFactory;

        // register event subscriber
        eventDispatcher.add(this);

        // Called after every field is assigned, since it reads sendingAdapterFactory,
        // messageAdapters and messageParsers and hands this instance to the factory.
        configureProcessor();
    }

    /**
     * Sends the OS version, default options, admin query and admin login reply, in that order;
     * connect() calls this after the permission state.
     */
    private void sendInitMessages() {
        send(osVersionMessageProvider.get());
        send(new AndroidAppDefaultOptions());
        send(new IsAdminMessage());
        send(new LoginAsAdminReply());
    }

    private void sendPermissionState() {
        send(new PermissionStateMessage());
    }

    private void configureProcessor() {
        Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> messageAdaptersMap
                = new HashMap<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>>();
        messageAdaptersMap.putAll(sendingAdapterFactory.createAdapters(this));
        // The injected adapters are added after the sending adapters, so when both hold the same
        // message class the injected adapter replaces the sending one.
        messageAdaptersMap.putAll(messageAdapters);
        messageProcessor.setMessageAdapters(messageAdaptersMap);
        messageProcessor.setMessageParsers(messageParsers);
    }

    /**
     * This method sends the given {@link ProtocolMessage} instance.
     *
     * @param protocolMessage a {@link ProtocolMessage} instance.
     */
    @Override
    public void send(ProtocolMessage protocolMessage) {
        // Every outgoing message takes this path: its serialized form is written to the channel as
        // is, with no framing added here.
        write(protocolMessage.serialize());
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Raw channel bytes go straight to the processor, which uses the parsers and adapters set
        // in configureProcessor.
        messageProcessor.process(data);
    }

    public void connect() {
        // preparing applet parameters
        Map<String, String> appletParameters = featureMapProvider.get();
        // This put changes, in place, the map returned by the feature-map provider.
        if (rcOnChatEnabled) {
            appletParameters.put("RC.on.Chat", "enabled");
        }

        // send applet parameters
        send(new AppletParameterMessage(appletParameters));

        // set permission state
        sendPermissionState();

        // send initialization messages
        sendInitMessages();

        // Dispatched only after all handshake messages have been passed to send, with this channel
        // as the connection.
        eventDispatcher.dispatch(new ChatChannelConnectedEvent(this));
    }

    /**
     * This method act as a generic send entry point for protocol messages
     * dispatched via the {@link EventDispatcher}
     *
     * @param protocolMessageEvent the {@link ProtocolMessageEvent} instance whose message
     *                             will be sent via the channel.
     */
    @Subscribe
    public void onProtocolMessageEvent(ProtocolMessageEvent protocolMessageEvent) {
        // The event is itself the protocol message.
        write(protocolMessageEvent.serialize());
    }

    /**
     * Handler method that receives {@link SessionDescriptorAcquiredEvent} events.
     */
    @Subscribe
    public void onSessionDescriptorAcquiredEvent(SessionDescriptorAcquiredEvent event) {
        // Each descriptor event overwrites the flag, so the last one before connect() decides
        // whether "RC.on.Chat" is added.
        rcOnChatEnabled = event.descriptor.isRcOnChatEnabled();
    }
}
