package com.mivilin.rescuesdk.internal.streaming.renderer;

public interface VideoBlurLevelControllerFactory {
    VideoBlurLevelController create(BlurableImageRenderer renderer);
}
