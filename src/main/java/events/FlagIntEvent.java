/*
 * Event that forwards a boolean, an int and the event time to an analytics listener's h callback.
 * There is no kind switch, so every invocation makes the same single call with the time first,
 * then the flag, then the int.
 */
package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class FlagIntEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int value;

    public FlagIntEvent(AnalyticsListener.EventTime eventTime, boolean z, int i) {
        this.eventTime = eventTime;
        this.flag = z;
        this.value = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        boolean z = this.flag;
        int i = this.value;
        ((AnalyticsListener) obj).h(eventTime, z, i);
    }
}
