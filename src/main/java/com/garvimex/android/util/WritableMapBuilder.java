package com.garvimex.android.util;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/** Fills a map for JavaScript. */
public class WritableMapBuilder {
    public final WritableMap map = Arguments.createMap();

    public WritableMapBuilder putString(String key, String value) {
        map.putString(key, value);
        return this;
    }
}
