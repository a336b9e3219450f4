/*
 * Binds the native ARGB-to-NV21 converter and loads the yuv and packetizer libraries on class
 * load.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

public class NativeBufferUtils {
  static {
    System.loadLibrary("yuv");
    System.loadLibrary("packetizer");
  }

  public native void nativeARGBtoNV21(int[] data, int width, int height, byte[] nv21);

}
