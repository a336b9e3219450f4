/*
 * Delivers a media Format and its event time to an analytics listener. Kind 0 calls m and any
 * other kind calls i.
 */
package events;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class FormatEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;

    public FormatEvent(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.format = format;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The kind is fixed at construction, so a given instance always reaches the same callback;
        // kind 1 and kind 4, for example, both route to i.
        switch (this.kind) {
            case 0:
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                Format format = this.format;
                ((AnalyticsListener) obj).m(eventTime2, format);
                return;
            default:
                AnalyticsListener.EventTime eventTime3 = this.eventTime;
                Format format2 = this.format;
                ((AnalyticsListener) obj).i(eventTime3, format2);
                return;
        }
    }
}
