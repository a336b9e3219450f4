package com.mivilin.rescuesdk.internal.survey;

import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

/**
 * Finds the customer survey to offer once the technician has connected.
 */
public interface CustomerSurveyResolver {
    void requestSurvey(SurveyListener listener);

    /**
     * The technician has connected; the session tells this before the app's listeners hear it.
     */
    void onChatChannelConnected(ConnectedEvent connectedEvent);

    interface Factory {
        CustomerSurveyResolver create(SessionDescriptor sessionDescriptor);
    }
}
