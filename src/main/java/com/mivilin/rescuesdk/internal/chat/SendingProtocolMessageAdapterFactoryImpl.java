package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.AndroidAppDefaultOptions;
import com.mivilin.rescuesdk.internal.chat.messages.OptionsMessage;
import com.mivilin.rescuesdk.internal.chat.messages.PermissionStateMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ReqOneTimePermMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a permission-state request with the permission state, and the technician's options with
 * this SDK's options.
 */
public class SendingProtocolMessageAdapterFactoryImpl implements SendingProtocolMessageAdapterFactory {
    @Override
    public Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> createAdapters(final ChatConnection connection) {
        Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> adapters =
                new HashMap<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>>();
        adapters.put(ReqOneTimePermMessage.class, new MessageAdapter<ReqOneTimePermMessage>() {
            @Override
            public void handle(ReqOneTimePermMessage message) {
                connection.send(new PermissionStateMessage());
            }
        });
        adapters.put(OptionsMessage.class, new MessageAdapter<OptionsMessage>() {
            @Override
            public void handle(OptionsMessage message) {
                connection.send(new AndroidAppDefaultOptions());
            }
        });
        return adapters;
    }
}
