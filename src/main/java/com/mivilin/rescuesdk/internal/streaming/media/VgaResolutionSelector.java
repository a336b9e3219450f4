package com.mivilin.rescuesdk.internal.streaming.media;

import com.annimon.stream.Stream;

import java.util.List;

import org.webrtc_lmi.CameraEnumerationAndroid;

/**
 * Picks VGA (640x480) when the camera offers it; otherwise the best effort among the formats with
 * VGA's 4:3 aspect ratio.
 */
public class VgaResolutionSelector {

    static final int VGA_WIDTH = 640;
    static final int VGA_HEIGHT = 480;

    private final BestEffortResolutionSelector fallback =
            new BestEffortResolutionSelector(new ResolutionBase(VGA_WIDTH, VGA_HEIGHT));

    /** Orders formats by how far their pixel count is from VGA's, the nearest first. */
    public static int compareFormats(CameraEnumerationAndroid.CaptureFormat first,
                                     CameraEnumerationAndroid.CaptureFormat second) {
        long vga = (long) VGA_WIDTH * VGA_HEIGHT;
        return Long.compare(Math.abs((long) first.width * first.height - vga),
                            Math.abs((long) second.width * second.height - vga));
    }

    /** Returns null when no format is offered. */
    public Resolution select(List<CameraEnumerationAndroid.CaptureFormat> formats) {
        CameraEnumerationAndroid.CaptureFormat nearest =
                (CameraEnumerationAndroid.CaptureFormat) Stream.of(formats)
                        .sorted(new CaptureFormatComparator())
                        .findFirst()
                        .orElse(null);
        if (nearest != null && nearest.width == VGA_WIDTH && nearest.height == VGA_HEIGHT) {
            return new ResolutionBase(VGA_WIDTH, VGA_HEIGHT);
        }
        return fallback.select(formats);
    }
}
