package com.mivilin.rescuesdk.internal.survey;

public interface SurveyListener {
    void onSurveyAvailable(String url);

    void onSurveyUnavailable();
}
