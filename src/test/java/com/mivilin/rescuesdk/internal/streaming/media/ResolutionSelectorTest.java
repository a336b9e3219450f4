package com.mivilin.rescuesdk.internal.streaming.media;

import static org.junit.Assert.assertEquals;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.webrtc_lmi.CameraEnumerationAndroid.CaptureFormat;

public class ResolutionSelectorTest {

    // RS-10: VGA when the camera offers it; else the 4:3 format nearest in size; else the nearest of all
    @Test
    public void selectsVgaThenTheNearestWithItsRatio() {
        VgaResolutionSelector selector = new VgaResolutionSelector();
        assertEquals(new ResolutionBase(640, 480), selector.select(Arrays.asList(
                new CaptureFormat(1280, 720), new CaptureFormat(640, 480), new CaptureFormat(320, 240))));
        assertEquals(new ResolutionBase(800, 600), selector.select(Arrays.asList(
                new CaptureFormat(1920, 1080), new CaptureFormat(720, 480), new CaptureFormat(1280, 960),
                new CaptureFormat(800, 600), new CaptureFormat(352, 288))));
        assertEquals(new ResolutionBase(1280, 720), selector.select(Arrays.asList(
                new CaptureFormat(1920, 1080), new CaptureFormat(1280, 720))));
    }

    // RS-10: signalling from the remote endpoint reaches the media session's network listener
    @Test
    public void endpointMessageReachesTheSessionNetwork() {
        MediaSessionNetwork network = new MediaSessionNetwork(new EventDispatcher(), Runnable::run);
        List<String> received = new ArrayList<>();
        network.setNetworkListener(received::add);
        new MediaSessionMediatorImpl(network, new EventDispatcher(), null).getEndpointMessageListener().OnEndpointMessage("technician", "answer");
        assertEquals(Arrays.asList("answer"), received);
    }
}
