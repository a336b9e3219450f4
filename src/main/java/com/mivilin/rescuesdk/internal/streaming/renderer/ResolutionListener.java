package com.mivilin.rescuesdk.internal.streaming.renderer;

public interface ResolutionListener {
    void onResolutionChanged(int width, int height);
}
