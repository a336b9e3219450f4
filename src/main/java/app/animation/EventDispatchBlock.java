/*
 * Carries an int selector, a long and an untyped target so one object can act as a React Native UI
 * block or as a Media3 listener event. Which role succeeds depends on the target's runtime type,
 * and the other role throws a ClassCastException on its cast.
 */
package app.animation;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;

public final class EventDispatchBlock implements UIBlock, ListenerSet.Event {
    // Selects which animated module callback runs on the UI block.
    public final int variant;
    /**
     * Must be an AnalyticsListener.EventTime when dispatched as an event, and a
     * NativeAnimatedModule when run as a UI block.
     */
    public final Object target;
    public final long value;

    public EventDispatchBlock(int variant, long value, Object target) {
        this.variant = variant;
        this.target = target;
        this.value = value;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        long j = this.value;
        ((AnalyticsListener) listener).y(eventTime, j);
    }

    @Override // com.facebook.react.uimanager.UIBlock
    public void l(NativeViewHierarchyManager nativeViewHierarchyManager) {
        int i = this.variant;
        long j = this.value;
        // Only 0 selects c; every other value, negatives included, falls to a.
        switch (i) {
            case 0:
                NativeAnimatedModule.c((NativeAnimatedModule) this.target, j, nativeViewHierarchyManager);
                return;
            default:
                NativeAnimatedModule.a((NativeAnimatedModule) this.target, j, nativeViewHierarchyManager);
                return;
        }
    }
}
