/*
 * Listener that, on each animation callback, sets the layer's x flag to whether r's current l()
 * value is exactly 1.0f, and invalidates o only when that flag changes.
 */
package lottie.layer;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class LayerAnimationListener implements BaseKeyframeAnimation.AnimationListener {
    public final BaseLayer layer;

    public LayerAnimationListener(BaseLayer baseLayer) {
        this.layer = baseLayer;
    }

    @Override // com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener
    public final void a() {
        BaseLayer baseLayer = this.layer;
        boolean z = baseLayer.r.l() == 1.0f;
        // Example: going from 0.5 to 1.0 flips x from false to true and invalidates once; a
        // repeated 1.0 changes nothing and triggers no redraw.
        if (z != baseLayer.x) {
            baseLayer.x = z;
            baseLayer.o.invalidateSelf();
        }
    }
}
