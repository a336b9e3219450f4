/*
 * Reports the bytes a MediaSession has sent and received, reading them live until snapshot()
 * freezes one last reading. Before the snapshot, getStats queries the session on every call;
 * afterwards it returns the stored value and isClosed reports true.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.mediaclientlibjava.TrafficReport;
import com.mivilin.rescuesdk.internal.comm.TrafficCounter;
import com.mivilin.rescuesdk.internal.session.RescueTrafficStats;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class MediaSessionTrafficCounter implements TrafficCounter {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());
    private MediaSession session;
    private RescueTrafficStats stats = new RescueTrafficStats(0L, 0L);
    private boolean closed;

    public MediaSessionTrafficCounter(MediaSession session) {
        this.session = session;
    }

    private RescueTrafficStats readStats() {
        TrafficReport trafficReport = session.getTrafficReport();
        // A null report gives zeroed stats instead of an exception, so getStats always returns a
        // value.
        if (trafficReport == null) {
            logger.warn("MediaSession TrafficReport was null!");
            return new RescueTrafficStats(0l, 0l);
        } else {
            logger.debug("MediaSession TrafficReport: sent: {}, received: {}",
                         trafficReport.getBytesSent(),
                         trafficReport.getBytesReceived());
            return new RescueTrafficStats(trafficReport.getBytesSent().longValue(),
                                          trafficReport.getBytesReceived().longValue());
        }
    }

    @Override
    public RescueTrafficStats getStats() {
        if (closed) {
            return stats;
        } else {
            return readStats();
        }
    }

    /**
     * Reads the session one final time, so it must run while the session still answers
     * getTrafficReport; stats is set before closed, so getStats never returns the initial zero
     * value after closing.
     */
    public void snapshot() {
        stats = readStats();
        closed = true;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }
}
