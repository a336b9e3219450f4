/*
 * A map meant to hold one entry, used to nest a value under a named JSON property and to pull it
 * back out.
 */
package com.garnenex.common.api;

import java.util.HashMap;
import java.util.Map;

/** Helper for marshalling JSON data into nested objects. */
@SuppressWarnings("WeakerAccess")
public class Wrapped<T> extends HashMap<String,T> {

    public Wrapped() {
        super(1, 1);
    }

    public Wrapped(T value, String key) {
        this();
        put(key, value);
    }

    /**
     * Returns null when empty; if there are several entries, it returns whichever one the HashMap
     * iterates first.
     */
    public T unwrap() {
        if (isEmpty()) return null;
        return entrySet().iterator().next().getValue();
    }
}
