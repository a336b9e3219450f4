/* Stand-in for the renamed WebRTC fork (org.webrtc_lmi) used by the media client library: called members only. */
package org.webrtc_lmi;

public class CameraEnumerationAndroid {

    /** One size a camera can capture at. */
    public static class CaptureFormat {
        public final int width;
        public final int height;

        public CaptureFormat(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
