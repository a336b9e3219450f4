/*
 * Gson maps the SurveyUrl JSON key onto surveyUrl; the no-argument constructor lets Gson build an
 * instance before it fills that field.
 */
package com.mivilin.rescuesdk.internal.survey;

import com.google.gson.annotations.SerializedName;

public class CustomSurveyUrlResponseModel
{
    @SerializedName("SurveyUrl")
    String surveyUrl;

    public CustomSurveyUrlResponseModel()
    {
    }

    public String getSurveyUrl()
    {
        return surveyUrl;
    }

    public CustomSurveyUrlResponseModel(String url)
    {
        surveyUrl = url;
    }
}
