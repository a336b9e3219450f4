/* Stand-in for the renamed WebRTC fork (org.webrtc_lmi) used by the media client library: called members only. */
package org.webrtc_lmi;

import java.nio.ByteBuffer;

/**
 * An NV21 image (the Y plane, then interleaved V,U at half resolution); toI420 splits it into
 * planes in Java. The release callback runs when the last reference is released.
 */
public class NV21Buffer implements VideoFrame.Buffer {

    public final byte[] data;
    private final int width;
    private final int height;
    private final Runnable releaseCallback;
    private int refCount = 1;

    public NV21Buffer(byte[] data, int width, int height, Runnable releaseCallback) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        ByteBuffer y = ByteBuffer.allocate(width * height);
        y.put(data, 0, width * height).flip();
        ByteBuffer u = ByteBuffer.allocate(chromaWidth * chromaHeight);
        ByteBuffer v = ByteBuffer.allocate(chromaWidth * chromaHeight);
        for (int i = 0, p = width * height; i < chromaWidth * chromaHeight && p + 1 < data.length; i++, p += 2) {
            v.put(i, data[p]);
            u.put(i, data[p + 1]);
        }
        return new I420(width, height, y, u, v, chromaWidth);
    }

    @Override
    public synchronized void retain() {
        refCount++;
    }

    @Override
    public void release() {
        synchronized (this) {
            if (--refCount != 0) {
                return;
            }
        }
        if (releaseCallback != null) {
            releaseCallback.run();
        }
    }

    private static final class I420 implements VideoFrame.I420Buffer {
        private final int width;
        private final int height;
        private final ByteBuffer y;
        private final ByteBuffer u;
        private final ByteBuffer v;
        private final int chromaStride;

        I420(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v, int chromaStride) {
            this.width = width;
            this.height = height;
            this.y = y;
            this.u = u;
            this.v = v;
            this.chromaStride = chromaStride;
        }

        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public VideoFrame.I420Buffer toI420() { return this; }
        @Override public void retain() { }
        @Override public void release() { }
        @Override public ByteBuffer getDataY() { return y; }
        @Override public ByteBuffer getDataU() { return u; }
        @Override public ByteBuffer getDataV() { return v; }
        @Override public int getStrideY() { return width; }
        @Override public int getStrideU() { return chromaStride; }
        @Override public int getStrideV() { return chromaStride; }
    }
}
