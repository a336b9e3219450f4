/*
 * Carries an event time, two ints and a flag, and on each invocation hands them to an analytics
 * listener's K callback. The arguments keep the constructor's order: time, index, value, then
 * flag.
 */
package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class IndexedFlagEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int index;
    public final int value;

    public IndexedFlagEvent(AnalyticsListener.EventTime eventTime, int i, int i2, boolean z) {
        this.eventTime = eventTime;
        this.index = i;
        this.value = i2;
        this.flag = z;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        boolean z = this.flag;
        ((AnalyticsListener) obj).K(eventTime, this.index, this.value, z);
    }
}
