package com.mivilin.rescuesdk.internal.streaming.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivilin.mediaclientlibjava.AudioOptions;
import com.mivilin.mediaclientlibjava.IVideoFrameSink;
import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.mediaclientlibjava.Network;
import com.mivilin.mediaclientlibjava.NetworkListener;
import com.mivilin.mediaclientlibjava.SessionFeatures;
import com.mivilin.mediaclientlibjava.SessionVideoConstraint;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc_lmi.NV21Buffer;
import org.webrtc_lmi.VideoFrame;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionTrafficCounterTest {

    // RS-10: the traffic report of a session made through the thread-safe factory counts the frames' bytes
    @Test
    public void trafficReportCountsTheBytes() throws Exception {
        MediaClientLib library = new ThreadSafeMediaClientLibFactory(
                () -> com.mivilin.mediaclientlibjava.MediaClientLibFactory.create(RuntimeEnvironment.getApplication()),
                new EventDispatcher(), RuntimeEnvironment.getApplication()).create();
        BlockingQueue<NetworkListener> listeners = new LinkedBlockingQueue<>();
        MediaSession session = library.createMSMMediaSession(new Network() {
            @Override
            public void sendMediaMessage(String message) {
            }

            @Override
            public void setNetworkListener(NetworkListener listener) {
                if (listener != null) {
                    listeners.add(listener);
                }
            }
        }, new SessionFeatures(false, new SessionVideoConstraint(), false, true, true, true), new AudioOptions(), "camera");
        BlockingQueue<IVideoFrameSink> sinks = new LinkedBlockingQueue<>();
        session.setVideoCaptureListener(sink -> {
            if (sink != null) {
                sinks.add(sink);
            }
        });
        session.connect();
        listeners.poll(5, TimeUnit.SECONDS).onMediaMessage("answer");
        session.startLocalStreamSending(false, true);
        IVideoFrameSink sink = sinks.poll(5, TimeUnit.SECONDS);
        MediaSessionTrafficCounter counter = new MediaSessionTrafficCounter(session);
        sink.OnFrame(new VideoFrame(new NV21Buffer(new byte[6 * 4 * 3 / 2], 6, 4, null), 0, 0));
        sink.OnFrame(new VideoFrame(new NV21Buffer(new byte[6 * 4 * 3 / 2], 6, 4, null), 0, 0));
        assertEquals(72, counter.getStats().getBytesSent());
        assertEquals("answer".length(), counter.getStats().getBytesReceived());
        counter.snapshot();
        sink.OnFrame(new VideoFrame(new NV21Buffer(new byte[6 * 4 * 3 / 2], 6, 4, null), 0, 0));
        assertTrue(counter.isClosed());
        assertEquals(72, counter.getStats().getBytesSent());
        library.release();
    }
}
