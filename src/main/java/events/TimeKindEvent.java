/*
 * Event that hands only its event time to one of six analytics listener callbacks, chosen by kind:
 * 0 calls M, 1 calls l, 2 calls c, 3 calls k, 4 calls L and anything else calls S.
 */
package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class TimeKindEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;

    public TimeKindEvent(AnalyticsListener.EventTime eventTime, int i) {
        this.kind = i;
        this.eventTime = eventTime;
    }

    /**
     * Produces the same state as the two-argument constructor, so dispatch depends only on the
     * event time and the kind.
     */
    public TimeKindEvent(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.eventTime = eventTime;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).M(this.eventTime);
                return;
            case 1:
                ((AnalyticsListener) obj).l(this.eventTime);
                return;
            case 2:
                ((AnalyticsListener) obj).c(this.eventTime);
                return;
            case 3:
                ((AnalyticsListener) obj).k(this.eventTime);
                return;
            case 4:
                ((AnalyticsListener) obj).L(this.eventTime);
                return;
            // Kind 5 and any value outside 0 to 4 land here.
            default:
                ((AnalyticsListener) obj).S(this.eventTime);
                return;
        }
    }
}
