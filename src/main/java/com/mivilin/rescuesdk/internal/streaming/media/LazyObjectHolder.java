package com.mivilin.rescuesdk.internal.streaming.media;

/** Hands its object, made on first use, to callbacks on its own thread. */
public interface LazyObjectHolder {

    void get(ObjectCallback callback);

    interface ObjectCallback {
        void accept(Object value);
    }
}
