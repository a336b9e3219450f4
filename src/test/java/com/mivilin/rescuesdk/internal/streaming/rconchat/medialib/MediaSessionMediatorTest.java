package com.mivilin.rescuesdk.internal.streaming.rconchat.medialib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.mivilin.mediaclientlibjava.IVideoFrameSink;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.MediaMessageFromBackendEvent;
import com.mivilin.rescuesdk.internal.chat.rconchat.message.MediaMessageToBackend;
import com.mivilin.rescuesdk.internal.streaming.Screenshot;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;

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
public class MediaSessionMediatorTest {

    public static class Backend {
        final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

        @Subscribe
        public void onMediaMessage(MediaMessageToBackend message) {
            messages.add(message.getMessage());
        }
    }

    // RS-7: frames of a known screen reach the media session's sink as NV21 of the screen's size
    @Test
    public void screenFramesReachTheSinkAsNv21() throws Exception {
        // 4x2: a white left half and a black right half, red in the lowest byte
        int[] pixels = {0xffffffff, 0xffffffff, 0xff000000, 0xff000000, 0xffffffff, 0xffffffff, 0xff000000, 0xff000000};
        ScreenshotProvider screen = new ScreenshotProvider() {
            @Override
            public Screenshot getScreenshot() {
                return new Screenshot(4, 2, pixels, 0);
            }

            @Override
            public CaptureSource getCaptureSource() {
                return scaler -> { };
            }
        };
        EventDispatcher dispatcher = new EventDispatcher();
        Backend backend = new Backend();
        dispatcher.add(backend);
        BlockingQueue<VideoFrame> frames = new LinkedBlockingQueue<>();
        MediaSessionMediator mediator = new MediaSessionMediator(dispatcher, screen, RuntimeEnvironment.getApplication()) {
            @Override
            public void onVideoFrameSinkChange(IVideoFrameSink sink) {
                super.onVideoFrameSinkChange(sink == null ? null : frame -> {
                    frames.add(frame);
                    sink.OnFrame(frame);
                });
            }
        };
        mediator.startStreaming2();
        assertEquals("offer MediaSessionMediator", backend.messages.poll(5, TimeUnit.SECONDS));
        dispatcher.dispatch(new MediaMessageFromBackendEvent("answer"));
        VideoFrame frame = frames.poll(5, TimeUnit.SECONDS);
        assertNotNull(frame);
        NV21Buffer buffer = (NV21Buffer) frame.getBuffer();
        assertEquals(4, buffer.getWidth());
        assertEquals(2, buffer.getHeight());
        assertEquals(4 * 2 * 3 / 2, buffer.data.length);
        assertEquals(235, buffer.data[0] & 0xff);
        assertEquals(16, buffer.data[2] & 0xff);
        assertEquals(128, buffer.data[8] & 0xff);
        mediator.stopStreaming2();
    }
}
