/*
 * One holder used in two roles, chosen by the constructor that built it. Built from two position
 * infos and an event time, it acts as a listener-set event and passes the int, both position infos
 * and the time to AnalyticsListener.n. Built from an event dispatcher, load info and load data, it
 * acts as a consumer and passes the dispatcher's a and b, the load info, the load data and the int
 * to MediaSourceEventListener.u.
 */
package events;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadDispatchEvent implements ListenerSet.Event, Consumer {
    // Holds the event time or the dispatcher, depending on the constructor used.
    public final Object dispatcher;
    public final int kind;
    /**
     * loadInfo and loadData hold the two PositionInfo values under the first constructor, and the
     * LoadEventInfo and MediaLoadData under the second.
     */
    public final Object loadInfo;
    public final Object loadData;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Works only for instances from the PositionInfo constructor; on an instance built from a
        // dispatcher, this first cast throws ClassCastException.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.dispatcher;
        Player.PositionInfo positionInfo = (Player.PositionInfo) this.loadInfo;
        Player.PositionInfo positionInfo2 = (Player.PositionInfo) this.loadData;
        int i = this.kind;
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.getClass();
        listener.n(i, positionInfo, positionInfo2, eventTime);
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Mirrors invoke: only instances from the dispatcher constructor can be accepted, and the
        // PositionInfo form fails this cast.
        MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.dispatcher;
        LoadEventInfo loadEventInfo = (LoadEventInfo) this.loadInfo;
        MediaLoadData mediaLoadData = (MediaLoadData) this.loadData;
        ((MediaSourceEventListener) obj).u(eventDispatcher.a, eventDispatcher.b, loadEventInfo, mediaLoadData, this.kind);
    }

    public LoadDispatchEvent(int i, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, AnalyticsListener.EventTime eventTime) {
        this.dispatcher = eventTime;
        this.kind = i;
        this.loadInfo = positionInfo;
        this.loadData = positionInfo2;
    }

    public LoadDispatchEvent(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.dispatcher = eventDispatcher;
        this.loadInfo = loadEventInfo;
        this.loadData = mediaLoadData;
        // Here the int comes last among the arguments, but it is still stored in kind, and accept
        // passes it last to u.
        this.kind = i;
    }
}
