package com.garnenex.common.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The app's Jackson configuration: unknown properties in server JSON are ignored.
 */
public final class CustomObjectMapper {

    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private CustomObjectMapper() {
    }

    public static ObjectMapper getDefault() {
        return mapper;
    }
}
