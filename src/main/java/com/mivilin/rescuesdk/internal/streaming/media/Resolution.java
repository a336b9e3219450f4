package com.mivilin.rescuesdk.internal.streaming.media;

public interface Resolution {
    long getWidth();

    long getHeight();

    void setWidth(long width);

    void setHeight(long height);
}
