/*
 * Stand-in for the JNI binding to the native libyuv and packetizer libraries (libyuv.so,
 * libpacketizer.so), which can't be had: the ARGB to NV21 conversion is done in Java by
 * BufferUtils.convertArgbToNv21. It replaces src/main's NativeBufferUtils, which stays out of the
 * build.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

public class NativeBufferUtils {

  public void nativeARGBtoNV21(int[] data, int width, int height, byte[] nv21) {
    BufferUtils.convertArgbToNv21(nv21, data, width, height);
  }
}
