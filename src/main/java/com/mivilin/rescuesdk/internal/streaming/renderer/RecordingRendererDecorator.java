package com.mivilin.rescuesdk.internal.streaming.renderer;

/**
 * Records the renderer state it is given, so a new renderer can be brought to the same state.
 */
public interface RecordingRendererDecorator extends BlurableGlRenderer {
    void replay(BlurableGlRenderer renderer);
}
