/*
 * Sends an event time, an int index and a long value to an analytics listener's U callback each
 * time it is invoked, with no branching.
 */
package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class IndexedLongEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    /**
     * Held as a long, so a value beyond int range, such as 5000000000, reaches U unchanged.
     */
    public final long value;

    public IndexedLongEvent(AnalyticsListener.EventTime eventTime, int i, long j, long j2) {
        this.eventTime = eventTime;
        this.index = i;
        this.value = j;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int i = this.index;
        long j = this.value;
        ((AnalyticsListener) obj).U(eventTime, i, j);
    }
}
