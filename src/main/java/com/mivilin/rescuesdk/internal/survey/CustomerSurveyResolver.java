package com.mivilin.rescuesdk.internal.survey;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

/**
 * Finds the customer survey to offer once the technician has connected.
 */
public interface CustomerSurveyResolver {
    void requestSurvey(SurveyListener listener);

    interface Factory {
        CustomerSurveyResolver create(SessionDescriptor sessionDescriptor);
    }
}
