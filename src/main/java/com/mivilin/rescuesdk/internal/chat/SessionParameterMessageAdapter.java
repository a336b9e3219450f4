package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.chat.messages.SessionParameterMessage;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import org.slf4j.Logger;

/**
 * Logs the session parameters the technician sets; this SDK acts on none of them.
 */
public class SessionParameterMessageAdapter implements MessageAdapter<SessionParameterMessage> {
    private final Logger logger = InternalLoggerFactory.getLogger(getClass());

    @Inject
    public SessionParameterMessageAdapter() {
    }

    @Override
    public void handle(SessionParameterMessage message) {
        logger.debug("Session parameter: {}", message.getParameter());
    }
}
