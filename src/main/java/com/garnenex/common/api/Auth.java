package com.garnenex.common.api;

import com.garnenex.common.api.util.HttpUtil;
import com.garnenex.common.util.StringUtils;

/**
 * Authorization encoding scheme.
 *
 */
public final class Auth {
    public static Auth None = new Auth();
    public static Auth Default = new Auth();

    /** Validates that a Basic Authorization header value can be built from username and password */
    public static Auth Basic(String username, String password) throws ApiClient.AuthException {
        HttpUtil.getAuthStringBasic(username, password); // ignore result
        return new Auth();
    }

    /** Validates that an OAuth Authorization header value can be built from the API key */
    public static Auth OAuth(String apiKey) throws ApiClient.AuthException {
        HttpUtil.getAuthStringOAuth(apiKey); // ignore result
        return new Auth();
    }

    /** Validates that the API key for a token Authorization header value is not empty */
    public static Auth Token(String apiKey) throws ApiClient.AuthException {
        if (StringUtils.isEmpty(apiKey)) throw new ApiClient.AuthException("API key value can't be empty");
        return new Auth();
    }
}
