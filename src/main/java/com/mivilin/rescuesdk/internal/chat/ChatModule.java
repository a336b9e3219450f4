/*
 * Guice module for the chat channel. It binds the wildcard adapter types to concrete classes and
 * registers ChatChannelItem and RcOnChatChannelItem in the set annotated with ChatChannels. It
 * also provides the adapter map and parser list that ChatChannelItem hands to its
 * MessageProcessor. Both provider methods carry no scope, so each injection builds a fresh map or
 * list with fresh adapters.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.SessionClosedByTechEvent;
import com.mivilin.rescuesdk.api.session.event.SessionHoldEvent;
import com.mivilin.rescuesdk.api.session.event.SessionTransferEvent;
import com.mivilin.rescuesdk.api.session.event.TechConsoleClosedEvent;
import com.mivilin.rescuesdk.internal.chat.event.ChatReqLogFileEvent;
import com.mivilin.rescuesdk.internal.chat.messages.ChatProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.HoldMessage;
import com.mivilin.rescuesdk.internal.chat.messages.LegacyTypingMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ManualChatMessage;
import com.mivilin.rescuesdk.internal.chat.messages.NickMessage;
import com.mivilin.rescuesdk.internal.chat.messages.OptionsMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.QuitMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ReqLogFileMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ReqOneTimePermMessage;
import com.mivilin.rescuesdk.internal.chat.messages.SessionParameterMessage;
import com.mivilin.rescuesdk.internal.chat.messages.TechCloseMessage;
import com.mivilin.rescuesdk.internal.chat.messages.TransferMessage;
import com.mivilin.rescuesdk.internal.chat.messages.TypingMessage;
import com.mivilin.rescuesdk.internal.chat.messages.UrlMessage;
import com.mivilin.rescuesdk.internal.chat.rconchat.RcOnChatChannelItem;
import com.mivilin.rescuesdk.internal.chat.rconchat.message.MediaMessageFromBackend;
import com.mivilin.rescuesdk.internal.chat.rconchat.message.RcOnChatInitMessage;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatModule extends AbstractModule {

    /**
     * Creates a map to associate the received message class with an instance of the according
     * adapter.
     *
     * @param session          a {@link Session} instance.
     * @param eventDispatcher  an {@link EventDispatcher} instance.
     * @param typingMessageAdapter a {@link TypingMessageAdapter} instance.
     * @return a map of the received message adapters.
     */
    @Provides
    public Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> provideMessageAdapters(
            Session session,
            EventDispatcher eventDispatcher,
            MessageAdapter<? extends TypingMessage> typingMessageAdapter,
            MessageAdapter<? extends ChatProtocolMessage> chatProtocolMessageAdapter,
            MessageAdapter<? extends UrlMessage> urlMessageAdapter
    ) {
        // Keys are received message classes. ChatChannelItem adds this map after its sending
        // adapters, so an entry here replaces a sending adapter for the same class.
        Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> messageAdapters
                = new HashMap<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>>();

        // The event object is created once, when the map is provided, and handed to the adapter
        // together with the dispatcher.
        messageAdapters.put(TransferMessage.class,
                new EventSenderMessageAdapter(new SessionTransferEvent(session), eventDispatcher));

        messageAdapters.put(QuitMessage.class,
                new EventSenderMessageAdapter(new SessionClosedByTechEvent(session), eventDispatcher));

        // Typing, chat and URL adapters come from the bindings in configure().
        messageAdapters.put(TypingMessage.class, typingMessageAdapter);

        // Legacy typing messages are mapped to NoOpMessageAdapter, not to the typing adapter used
        // for TypingMessage.
        messageAdapters.put(LegacyTypingMessage.class, new NoOpMessageAdapter());

        messageAdapters.put(HoldMessage.class,
                new EventSenderMessageAdapter(new SessionHoldEvent(session), eventDispatcher));

        messageAdapters.put(TechCloseMessage.class,
                new EventSenderMessageAdapter(new TechConsoleClosedEvent(session),
                        eventDispatcher));

        // ChatReqLogFileEvent is built without the session, unlike the session events above.
        messageAdapters.put(ReqLogFileMessage.class,
                new EventSenderMessageAdapter(new ChatReqLogFileEvent(), eventDispatcher));

        // The nick and backend-media adapters are built here with the dispatcher rather than
        // injected.
        messageAdapters.put(NickMessage.class, new NickMessageAdapter(eventDispatcher));

        messageAdapters.put(MediaMessageFromBackend.class,
                new MediaMessageFromBackendMessageAdapter(eventDispatcher));

        messageAdapters.put(ChatProtocolMessage.class, chatProtocolMessageAdapter);

        messageAdapters.put(UrlMessage.class, urlMessageAdapter);

        return messageAdapters;
    }

    @Override
    public void configure() {
        // The anonymous TypeLiteral subclass keeps the wildcard generic type, which a class
        // literal cannot express. This lets injection points asking for MessageAdapter<? extends
        // TypingMessage> resolve to TypingMessageAdapter.
        bind(new TypeLiteral<MessageAdapter<? extends TypingMessage>>() {
        }).to(TypingMessageAdapter.class);
        bind(new TypeLiteral<MessageAdapter<? extends ChatProtocolMessage>>() {
        }).to(ChatProtocolMessageAdapter.class);
        bind(new TypeLiteral<MessageAdapter<? extends UrlMessage>>() {
        }).to(UrlMessageAdapter.class);
        bind(new TypeLiteral<MessageAdapter<? extends SessionParameterMessage>>() {
        }).to(SessionParameterMessageAdapter.class);
        // Both newSetBinder calls use the same element type and the ChatChannels annotation, so
        // they add to one set holding both channel items.
        Multibinder
                .newSetBinder(binder(), VChannelItem.class, ChatChannels.class)
                .addBinding()
                .to(ChatChannelItem.class);
        Multibinder
                .newSetBinder(binder(), VChannelItem.class, ChatChannels.class)
                .addBinding()
                .to(RcOnChatChannelItem.class);

        // bind the MessageProcessor
        bind(MessageProcessor.class);
        // ChatChannelItem gets the implementation through this binding and passes itself to its
        // createAdapters.
        bind(SendingProtocolMessageAdapterFactory.class).to(SendingProtocolMessageAdapterFactoryImpl.class);
    }

    /**
     * A factory method for the {@link ProtocolMessageParser} instances list required by the
     * {@link MessageProcessor}.
     *
     * @return a list of {@link ProtocolMessageParser} instances.
     */
    @Provides
    public List<ProtocolMessageParser<? extends ProtocolMessage>> provideMessageParsers() {
        // The list keeps the order below, and ChatChannelItem passes it unchanged to
        // MessageProcessor.setMessageParsers.
        List<ProtocolMessageParser<? extends ProtocolMessage>> messageParsers
                = new ArrayList<ProtocolMessageParser<? extends ProtocolMessage>>();

        messageParsers.add(new TransferMessage.Parser());
        messageParsers.add(new QuitMessage.Parser());
        // Some types parsed here, such as ReqOneTimePermMessage and OptionsMessage, have no entry
        // in provideMessageAdapters. In the merged map, any adapter for them can come only from
        // the sending adapter factory.
        messageParsers.add(new ReqOneTimePermMessage.Parser());
        messageParsers.add(new TypingMessage.Parser());
        messageParsers.add(new LegacyTypingMessage.Parser());
        messageParsers.add(new HoldMessage.Parser());
        messageParsers.add(new TechCloseMessage.Parser());
        messageParsers.add(new ReqLogFileMessage.Parser());
        messageParsers.add(new OptionsMessage.Parser());
        messageParsers.add(new NickMessage.Parser());
        messageParsers.add(new ChatProtocolMessage.Header.Parser());
        messageParsers.add(new UrlMessage.Header.Parser());
        messageParsers.add(new SessionParameterMessage.Header.Parser());
        messageParsers.add(new ManualChatMessage.Parser());
        messageParsers.add(new MediaMessageFromBackend.Parser());
        messageParsers.add(new RcOnChatInitMessage.Parser());

        return messageParsers;
    }

}
