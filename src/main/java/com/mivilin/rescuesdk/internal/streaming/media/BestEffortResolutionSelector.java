package com.mivilin.rescuesdk.internal.streaming.media;

import com.annimon.stream.Stream;

import java.util.List;

import org.webrtc_lmi.CameraEnumerationAndroid;

/**
 * Picks, among the formats with the wanted resolution's aspect ratio, the one whose pixel count is
 * nearest to the wanted one; when no format has that ratio, the nearest of all.
 */
public class BestEffortResolutionSelector {

    private static final double RATIO_TOLERANCE = 0.01;

    private final Resolution wanted;
    private final double ratio;

    public BestEffortResolutionSelector(Resolution wanted) {
        this.wanted = wanted;
        this.ratio = (double) wanted.getWidth() / wanted.getHeight();
    }

    public static class CaptureFormatWithRatio {
        final CameraEnumerationAndroid.CaptureFormat format;
        final double ratio;

        public CaptureFormatWithRatio(CameraEnumerationAndroid.CaptureFormat format) {
            this.format = format;
            this.ratio = (double) format.width / format.height;
        }
    }

    public static boolean isMatchingFormat(BestEffortResolutionSelector selector,
                                           CaptureFormatWithRatio format) {
        return Math.abs(format.ratio - selector.ratio) < RATIO_TOLERANCE;
    }

    /** Returns null when no format is offered. */
    public Resolution select(List<CameraEnumerationAndroid.CaptureFormat> formats) {
        List<CaptureFormatWithRatio> all = Stream.of(formats)
                .map(new CaptureFormatWithRatioMapper())
                .toList();
        List<CaptureFormatWithRatio> matching = Stream.of(all)
                .filter(new EndpointMessageAdapter(this))
                .toList();
        CaptureFormatWithRatio best = nearest(matching.isEmpty() ? all : matching);
        return best == null ? null : new ResolutionBase(best.format.width, best.format.height);
    }

    private CaptureFormatWithRatio nearest(List<CaptureFormatWithRatio> formats) {
        long pixels = wanted.getWidth() * wanted.getHeight();
        CaptureFormatWithRatio best = null;
        long bestDistance = Long.MAX_VALUE;
        for (CaptureFormatWithRatio format : formats) {
            long distance = Math.abs((long) format.format.width * format.format.height - pixels);
            if (distance < bestDistance) {
                best = format;
                bestDistance = distance;
            }
        }
        return best;
    }
}
