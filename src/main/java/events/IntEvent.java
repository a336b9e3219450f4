/*
 * Delivers one int value with its event time to an analytics listener and chooses among eight
 * callbacks by kind. Three constructors set the kind. The general constructor takes it explicitly.
 * The constructor with a long always uses 3, so invocation calls J, and the MediaItem constructor
 * uses 7, which has no case of its own and reaches the default branch that calls s.
 */
package events;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class IntEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int value;

    public IntEvent(AnalyticsListener.EventTime eventTime, int i, int i2) {
        // Argument order matters here: the second parameter is the value and the third is the
        // kind, so IntEvent(t, 5, 2) sends 5 through O.
        this.kind = i2;
        this.eventTime = eventTime;
        this.value = i;
    }

    public IntEvent(AnalyticsListener.EventTime eventTime, int i, long j) {
        // With the kind fixed at 3, invoking this instance always reaches J.
        this.kind = 3;
        this.eventTime = eventTime;
        this.value = i;
    }

    public IntEvent(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int i) {
        // Kind 7 falls into the default branch, so instances built this way call s, the same as
        // any other kind outside 0 to 6.
        this.kind = 7;
        this.eventTime = eventTime;
        this.value = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AnalyticsListener.EventTime eventTime8 = this.eventTime;
                int i = this.value;
                ((AnalyticsListener) obj).H(eventTime8, i);
                return;
            case 1:
                AnalyticsListener.EventTime eventTime9 = this.eventTime;
                int i2 = this.value;
                ((AnalyticsListener) obj).x(eventTime9, i2);
                return;
            case 2:
                AnalyticsListener.EventTime eventTime10 = this.eventTime;
                int i3 = this.value;
                ((AnalyticsListener) obj).O(eventTime10, i3);
                return;
            case 3:
                AnalyticsListener.EventTime eventTime11 = this.eventTime;
                int i4 = this.value;
                ((AnalyticsListener) obj).J(eventTime11, i4);
                return;
            case 4:
                AnalyticsListener listener = (AnalyticsListener) obj;
                // getClass() throws NullPointerException on a null listener before u is called.
                listener.getClass();
                listener.u(this.eventTime, this.value);
                return;
            case 5:
                AnalyticsListener.EventTime eventTime12 = this.eventTime;
                int i5 = this.value;
                ((AnalyticsListener) obj).A(eventTime12, i5);
                return;
            case 6:
                AnalyticsListener.EventTime eventTime13 = this.eventTime;
                int i6 = this.value;
                ((AnalyticsListener) obj).q(eventTime13, i6);
                return;
            default:
                AnalyticsListener.EventTime eventTime15 = this.eventTime;
                int i8 = this.value;
                ((AnalyticsListener) obj).s(eventTime15, i8);
                return;
        }
    }
}
