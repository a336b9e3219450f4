package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadDataEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData loadData;

    public LoadDataEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.loadData = mediaLoadData;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The kind never changes after construction, so an instance always reaches the same
        // callback; kind 1 and kind 5, for example, both reach I.
        switch (this.kind) {
            case 0:
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                MediaLoadData mediaLoadData = this.loadData;
                ((AnalyticsListener) obj).Q(eventTime2, mediaLoadData);
                return;
            default:
                AnalyticsListener.EventTime eventTime3 = this.eventTime;
                MediaLoadData mediaLoadData2 = this.loadData;
                ((AnalyticsListener) obj).I(eventTime3, mediaLoadData2);
                return;
        }
    }
}
