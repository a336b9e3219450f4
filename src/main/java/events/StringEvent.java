/*
 * Passes a string and its event time to an analytics listener. The kind picks the callback: T for
 * 0, G for 1, E for 2, and D for anything else.
 */
package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class StringEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String text;

    public StringEvent(AnalyticsListener.EventTime eventTime, String str, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.text = str;
    }

    /**
     * Sets the same three fields as the shorter constructor, so both forms dispatch the same way
     * for an equal kind and text.
     */
    public StringEvent(AnalyticsListener.EventTime eventTime, String str, long j, long j2, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.text = str;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                // getClass() makes a null listener throw NullPointerException before T is reached;
                // kind 2 does the same before E.
                analyticsListener.getClass();
                analyticsListener.T(this.eventTime, this.text);
                return;
            case 1:
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                String str = this.text;
                ((AnalyticsListener) obj).G(eventTime2, str);
                return;
            case 2:
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.getClass();
                listener.E(this.eventTime, this.text);
                return;
            // Kind 3 and every value outside 0 to 2, including negatives, call D.
            default:
                AnalyticsListener.EventTime eventTime3 = this.eventTime;
                String str2 = this.text;
                ((AnalyticsListener) obj).D(eventTime3, str2);
                return;
        }
    }
}
