/*
 * Listener-set event that delivers an audio track configuration, together with its event time, to
 * each analytics listener it is invoked on. The kind chosen at construction picks the callback: 0
 * calls B and any other value calls F. Both branches pass the same two fields in the same order.
 */
package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink$AudioTrackConfig;

public final class AudioConfigEvent implements ListenerSet.Event {
    public final int kind;
    public final AudioSink$AudioTrackConfig config;
    public final AnalyticsListener.EventTime eventTime;

    public AudioConfigEvent(AnalyticsListener.EventTime eventTime, AudioSink$AudioTrackConfig audioSink$AudioTrackConfig, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.config = audioSink$AudioTrackConfig;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The listener is cast to AnalyticsListener without a check, so invoking this event on a
        // listener of another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                AudioSink$AudioTrackConfig audioSink$AudioTrackConfig = this.config;
                ((AnalyticsListener) obj).B(eventTime2, audioSink$AudioTrackConfig);
                return;
            default:
                AnalyticsListener.EventTime eventTime3 = this.eventTime;
                AudioSink$AudioTrackConfig audioSink$AudioTrackConfig2 = this.config;
                ((AnalyticsListener) obj).F(eventTime3, audioSink$AudioTrackConfig2);
                return;
        }
    }
}
