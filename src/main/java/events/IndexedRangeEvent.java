/*
 * Forwards an event time, an int index and two long values to an analytics listener's z callback
 * on every invocation.
 */
package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class IndexedRangeEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final long startValue;
    public final long endValue;

    public IndexedRangeEvent(AnalyticsListener.EventTime eventTime, int i, long j, long j2) {
        this.eventTime = eventTime;
        this.index = i;
        this.startValue = j;
        this.endValue = j2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int i = this.index;
        // z receives startValue before endValue, matching the constructor's j and j2; swapping
        // them would reverse the range the listener sees.
        long j = this.endValue;
        ((AnalyticsListener) obj).z(eventTime, i, this.startValue, j);
    }
}
