package com.mivilin.rescuesdk.api.session;

import com.mivilin.rescuesdk.api.chat.ChatClient;
import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.internal.chat.ChatFileTransferListener;
import com.mivilin.rescuesdk.internal.survey.SurveyListener;

/**
 * A remote-support session. Its events go to the {@link com.mivilin.rescuesdk.api.eventbus.Subscribe}
 * methods of the added listeners.
 */
public interface Session {
    /**
     * Starts the session that a technician opened under this PIN code.
     */
    void connect(String pinCode, String termsOfServiceUrl);

    void disconnect();

    void addEventListener(Object listener);

    void removeEventListener(Object listener);

    /**
     * The chat with the technician, null until the technician has connected.
     */
    ChatClient getChatClient();

    /**
     * Sends a file to the technician over the chat; returns the transfer's id.
     */
    int sendFile(String path, ChatFileTransferListener listener);

    /**
     * Offers the session's customer survey once the technician has connected.
     */
    void requestSurvey(SurveyListener listener);

    /**
     * The extension, or null unless the session was created using it.
     */
    <T extends Extension> T getExtension(Class<T> extension);
}
