package com.mivilin.rescuesdk.internal.streaming.renderer;

public interface VideoBlurLevelController {
    void applyBlur();

    void removeBlur();
}
