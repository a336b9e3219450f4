package com.mivilin.rescuesdk.internal.streaming.rconchat;

import com.mivilin.rescuesdk.internal.streaming.Screenshot;

import org.webrtc_lmi.NV21Buffer;
import org.webrtc_lmi.VideoFrame;

/**
 * Static helpers that turn screenshot pixels into NV21 WebRTC video frames.
 */
public class BufferUtils {

  /**
   * Throwing here means the class cannot be instantiated, even through reflection.
   */
  private BufferUtils() {
    throw new RuntimeException("Trying to instantiate an util class.");
  }

  /**
   * Convert the pixel array to NV21 data for the VideoFrame.
   *
   * @param nv21 Y plane followed by interleaved V,U data, it should be 3/2 bigger than the size of the screen.
   * @param argb input pixels, red in the lowest byte, blue in the third byte
   * @param width length of line
   * @param height height of the area
   */
  public static void convertArgbToNv21(byte[] nv21, int[] argb, int width, int height) {
    int i;

    int yIndex = 0;
    // Chroma starts right after the width*height luma bytes. For a 4x2 frame, Y fills bytes 0..7
    // and the V,U pairs start at byte 8.
    int uvIndex = width * height;

    int r, g, b, y, u, v;
    int index = 0;
    for (int j = 0; j < height; j++) {
      for (i = 0; i < width;) {
        r = (argb[index]) & 0xff;
        g = ((argb[index]) & 0xff00) >> 8;
        b = ((argb[index]) & 0xff0000) >> 16;

        // This is integer BT.601 luma scaled by 256. The +128 rounds before the shift, and the +16
        // gives the 16..235 studio range.
        y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;

        nv21[yIndex++] = (byte) ((y < 0) ? 0 : ((y > 255) ? 255 : y));

        // Only even rows and even values of index write chroma, so one V,U pair is written per 2x2
        // block.
        if (j % 2 == 0 && index % 2 == 0) {
          u = ((-38 * r + -74 * g + 112 * b + 128) >> 8) + 128;
          v = ((112 * r + -94 * g + -18 * b + 128) >> 8) + 128;

          // NV21 stores V before U in each pair.
          nv21[uvIndex++] = (byte) ((v < 0) ? 0 : ((v > 255) ? 255 : v));
          nv21[uvIndex++] = (byte) ((u < 0) ? 0 : ((u > 255) ? 255 : u));
        }

        index++;
        i++;
      }
    }
  }

  private static VideoFrame.Buffer createNv21Buffer(Screenshot screenshot, Runnable releaseFrame) {
    return new NV21Buffer(
        toNv21Bytes(screenshot),
        screenshot.width,
        screenshot.height,
        releaseFrame);
  }

  /**
   * Creating this instance loads the native libraries when BufferUtils is first initialized.
   */
  private static final NativeBufferUtils nativeBufferUtils = new NativeBufferUtils();

  private static byte[] toNv21Bytes(Screenshot screenshot) {
    int[] pixels = screenshot.pixels;
    int width = screenshot.width;
    int height = screenshot.height;

    // Create an array to store the NV21 data
    int expectedSize = width * height * 3 / 2;
    // For a 1280x720 frame this is 921600 Y bytes plus 460800 chroma bytes, 1382400 in total.
    byte[] nv21 = new byte[expectedSize];

    // Perform the conversion in native code
    nativeBufferUtils.nativeARGBtoNV21(pixels, width, height, nv21);

    return nv21;
  }

  /**
   * Converts the ARGB pixel array to a NV21 video frame.
   *
   * @param screenshot it contains the pixels in ARGB format
   * @param rotation rotation angle of the image
   * @param releaseFrame will be executed when the returned VideoFrame is released
   * @return the frame holding the converted pixels
   */
  public static VideoFrame createVideoFrame(Screenshot screenshot, int rotation, Runnable releaseFrame) {
    VideoFrame.Buffer buffer = createNv21Buffer(screenshot, releaseFrame);
    return new VideoFrame(buffer, rotation, System.nanoTime());
  }
}
