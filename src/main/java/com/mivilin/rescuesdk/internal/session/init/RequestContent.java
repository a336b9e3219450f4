package com.mivilin.rescuesdk.internal.session.init;

import com.google.gson.JsonObject;

/**
 * A session request's JSON body being enriched: appended strings alternate between a member name
 * and its value.
 */
public class RequestContent {

    private final JsonObject json;
    private String pendingName;

    public RequestContent(JsonObject json) {
        this.json = json;
    }

    public RequestContent append(String text) {
        if (pendingName == null) {
            pendingName = text;
        } else {
            json.addProperty(pendingName, text);
            pendingName = null;
        }
        return this;
    }

    public String toJsonString() {
        return json.toString();
    }
}
