/*
 * Forwards an event time and two ints to an analytics listener's t callback. The ints keep
 * constructor order, index then value, and every invocation makes this same single call with no
 * branching.
 */
package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class IndexedIntEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final int value;

    public IndexedIntEvent(AnalyticsListener.EventTime eventTime, int i, int i2) {
        this.eventTime = eventTime;
        this.index = i;
        this.value = i2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int i = this.index;
        int i2 = this.value;
        ((AnalyticsListener) obj).t(eventTime, i, i2);
    }
}
