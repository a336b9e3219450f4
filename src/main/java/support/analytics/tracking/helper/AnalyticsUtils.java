package support.analytics.tracking.helper;

import com.garnenex.lean.EventsTracker;
import com.garnenex.lean.data.model.Analytic;

public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    /** Tracks the builder's analytic under the event. */
    public static void trackEvent(Analytic.Builder builder, Analytic.Event event, EventsTracker tracker) {
        tracker.track(builder.withEvent(event).build());
    }
}
