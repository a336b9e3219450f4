package com.mivilin.rescuesdk.internal.session.init.rest;

import com.google.gson.annotations.SerializedName;

/**
 * The session service's error body: a code from 0 to 13 names the reason, any other is general.
 */
public class RestInitSessionErrorResponse {
    @SerializedName("ErrorCode")
    int errorCode = -1;

    @SerializedName("ErrorMessage")
    String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
