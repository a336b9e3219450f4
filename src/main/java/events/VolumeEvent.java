/*
 * Forwards a float volume and its event time to an analytics listener's v callback on every
 * invocation, with no kind switch and no range check on the float.
 */
package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class VolumeEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final float volume;

    public VolumeEvent(AnalyticsListener.EventTime eventTime, float f) {
        this.eventTime = eventTime;
        this.volume = f;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        float f = this.volume;
        ((AnalyticsListener) obj).v(eventTime, f);
    }
}
