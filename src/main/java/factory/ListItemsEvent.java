/*
 * Event with two forms. Built from a list alone (kind 0), it hands the list to a Player.Listener's
 * e callback. Built with an event time (kind 1), it casts the listener to AnalyticsListener and
 * only null-checks it.
 */
package factory;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.List;

public final class ListItemsEvent implements ListenerSet.Event {
    public final int kind;
    public final List items;

    public ListItemsEvent(AnalyticsListener.EventTime eventTime, List list) {
        this.kind = 1;
        this.items = list;
    }

    public ListItemsEvent(List list) {
        this.kind = 0;
        this.items = list;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List list = this.items;
                ((Player.Listener) obj).e(list);
                return;
            default:
                ((AnalyticsListener) obj).getClass();
                return;
        }
    }
}
