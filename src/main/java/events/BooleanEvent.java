/*
 * Passes a boolean flag and its event time to an analytics listener and picks one of four
 * callbacks by kind: 0 calls d, 1 calls a, 2 calls w and anything else calls f. The kind never
 * changes, so each instance always reaches the same callback.
 */
package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class BooleanEvent implements ListenerSet.Event {
    public final int kind;
    public final boolean flag;
    public final AnalyticsListener.EventTime time;

    public BooleanEvent(AnalyticsListener.EventTime eventTime, boolean z, int i) {
        this.kind = i;
        this.time = eventTime;
        this.flag = z;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AnalyticsListener.EventTime eventTime2 = this.time;
                boolean z = this.flag;
                ((AnalyticsListener) obj).d(eventTime2, z);
                return;
            case 1:
                AnalyticsListener listener = (AnalyticsListener) obj;
                // getClass() fails fast with NullPointerException on a null listener before a is
                // called.
                listener.getClass();
                listener.a(this.time, this.flag);
                return;
            case 2:
                AnalyticsListener.EventTime eventTime3 = this.time;
                boolean z2 = this.flag;
                ((AnalyticsListener) obj).w(eventTime3, z2);
                return;
            // Kind 3 and any unlisted value, such as 9 or -1, both end up here.
            default:
                AnalyticsListener.EventTime eventTime4 = this.time;
                boolean z3 = this.flag;
                ((AnalyticsListener) obj).f(eventTime4, z3);
                return;
        }
    }
}
