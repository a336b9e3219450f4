// Stand-in for React Native (react-android): see README, "Stand-ins".
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

/** Builds the maps and arrays that go to JavaScript, and converts Bundles both ways. */
public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    public static WritableNativeMap makeNativeMap(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                put(map, key, bundle.get(key));
            }
        }
        return map;
    }

    public static WritableNativeMap makeNativeMap(Map<String, Object> objects) {
        WritableNativeMap map = new WritableNativeMap();
        if (objects != null) {
            for (Map.Entry<String, Object> entry : objects.entrySet()) {
                put(map, entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    public static WritableNativeArray makeNativeArray(Object objects) {
        WritableNativeArray array = new WritableNativeArray();
        if (objects instanceof List) {
            objects = ((List<?>) objects).toArray();
        }
        if (objects != null) {
            for (int i = 0; i < Array.getLength(objects); i++) {
                push(array, Array.get(objects, i));
            }
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    private static void put(WritableMap map, String key, Object value) {
        if (value == null) map.putNull(key);
        else if (value instanceof String) map.putString(key, (String) value);
        else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
        else if (value instanceof Number) map.putDouble(key, ((Number) value).doubleValue());
        else if (value instanceof Bundle) map.putMap(key, makeNativeMap((Bundle) value));
        else if (value instanceof Map) map.putMap(key, makeNativeMap((Map<String, Object>) value));
        else if (value instanceof List || value.getClass().isArray()) map.putArray(key, makeNativeArray(value));
        else throw new IllegalArgumentException("Could not convert " + value.getClass());
    }

    @SuppressWarnings("unchecked")
    private static void push(WritableArray array, Object value) {
        if (value == null) array.pushNull();
        else if (value instanceof String) array.pushString((String) value);
        else if (value instanceof Boolean) array.pushBoolean((Boolean) value);
        else if (value instanceof Number) array.pushDouble(((Number) value).doubleValue());
        else if (value instanceof Bundle) array.pushMap(makeNativeMap((Bundle) value));
        else if (value instanceof Map) array.pushMap(makeNativeMap((Map<String, Object>) value));
        else if (value instanceof List || value.getClass().isArray()) array.pushArray(makeNativeArray(value));
        else throw new IllegalArgumentException("Could not convert " + value.getClass());
    }

    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : readableMap.toHashMap().entrySet()) {
            Object value = entry.getValue();
            if (value == null) bundle.putString(entry.getKey(), null);
            else if (value instanceof String) bundle.putString(entry.getKey(), (String) value);
            else if (value instanceof Boolean) bundle.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Number) bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
            else if (value instanceof Map) bundle.putBundle(entry.getKey(), toBundle(makeNativeMap((Map<String, Object>) value)));
            else throw new IllegalArgumentException("Could not convert " + value.getClass());
        }
        return bundle;
    }
}
