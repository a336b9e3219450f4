/*
 * Maps each camera capture format to a BestEffortResolutionSelector.CaptureFormatWithRatio for use
 * in a stream pipeline; the input must be a CaptureFormat or the cast fails.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.annimon.stream.function.Function;

import org.webrtc_lmi.CameraEnumerationAndroid;

public final class CaptureFormatWithRatioMapper implements Function {

    @Override
    public final Object apply(Object format) {
        return new BestEffortResolutionSelector.CaptureFormatWithRatio((CameraEnumerationAndroid.CaptureFormat) format);
    }
}
