/*
 * Sorts camera capture formats by casting both arguments to CaptureFormat and delegating to
 * VgaResolutionSelector.compareFormats; any other argument type throws ClassCastException.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import java.util.Comparator;

import org.webrtc_lmi.CameraEnumerationAndroid;

public final class CaptureFormatComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return VgaResolutionSelector.compareFormats(
                (CameraEnumerationAndroid.CaptureFormat) first,
                (CameraEnumerationAndroid.CaptureFormat) second
        );
    }
}
