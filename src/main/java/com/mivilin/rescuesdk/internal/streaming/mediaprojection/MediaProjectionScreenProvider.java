package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.internal.streaming.DeviceScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.Quality;
import com.mivilin.rescuesdk.internal.streaming.QualityBasedScaler;
import com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor;
import com.mivilin.rescuesdk.internal.streaming.Screenshot;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.pixelformat.InputPixelFormat;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;

/**
 * Captures the screen through a MediaProjection feeding a virtual display that draws into an
 * ImageReader surface. Frames are scaled to the current quality and pulled by
 * captureWithQuality().
 */
public class MediaProjectionScreenProvider extends DeviceScreenshotProvider
        implements ImageReader.OnImageAvailableListener {

    private static final String VIRTUAL_DISPLAY_NAME = "com.mivilin.rescuesdk.devicescreenstreaming.ScreenCapture";

    /**
     * The max number of images to be kept in the imagereader
     */
    private static final int MAX_IMAGES = 3;

    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    /**
     * A fair lock that guards imageReader, latestImage and imageReady between the main-looper
     * image callback and capture calls.
     */
    public final Lock lock = new ReentrantLock(true);
    /**
     * Image callbacks and the projection start both run on the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Display display;
    private final MediaProjectionUserConsentRequestor.Factory consentFactory;
    private final EventDispatcher eventDispatcher;

    private Quality quality = Quality.getDefault();
    private final QualityBasedScaler scaler = new QualityBasedScaler();
    /**
     * This starts at 0. With rotation 0 and the default quality, the first capture reads from the
     * reader directly, without reconfiguring.
     */
    private int lastRotation;
    private int width;
    private int height;
    private int densityDpi;
    private int[] pixels;

    private ScreenshotProvider.OnStopListener stopListener;
    private MediaProjection projection;
    private MediaProjection.Callback projectionCallback;
    private VirtualDisplay virtualDisplay;

    private ImageReader imageReader;
    private Image latestImage;
    private boolean imageReady;

    public MediaProjectionScreenProvider(WindowManager windowManager,
                                         MediaProjectionUserConsentRequestor.Factory consentFactory,
                                         EventDispatcher eventDispatcher) {
        this.consentFactory = consentFactory;
        this.display = windowManager.getDefaultDisplay();
        this.eventDispatcher = eventDispatcher;
    }

    private void configureReader() {
        Point size = new Point();
        display.getRealSize(size);
        // The reader size is the real display size scaled by the current quality. The width and
        // height stored here are the ones acquireScreenshot() uses to walk the image.
        Point scaledSize = scaler.scale(size);
        width = scaledSize.x;
        height = scaledSize.y;

        // Start with no image ready. It can be that we configure the ImageReader before any
        // screenshot captures have come through
        imageReady = false;

        // The reader is replaced under the lock, so the other lock-holder methods
        // (i.e.: acquireScreenshot()) don't see it half-configured
        lock.lock();
        try {
            imageReader = ImageReader.newInstance(
                    width,
                    height,
                    PixelFormat.RGBA_8888,
                    MAX_IMAGES);
            // New-frame callbacks are delivered on the main looper through handler.
            imageReader.setOnImageAvailableListener(this, handler);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public InputPixelFormat getPixelFormat() {
        // Matches the RGBA_8888 format the reader is created with.
        return InputPixelFormat.RGBA32_LOWENDIAN;
    }

    @Override
    public Screenshot captureScreenshot() {
        // Uses the default quality. If another quality was used last, this call reconfigures the
        // reader and returns null.
        return captureWithQuality(Quality.getDefault());
    }

    /**
     * Nothing to release here; the projection is released on disconnect.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void setStopListener(ScreenshotProvider.OnStopListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * Checking the screen rotation and the quality for configuration change. (The image reader
     * needs to be reconfigured in that case)
     *
     * @return The latest image of the Image Reader wrapped into a Screenshot, or null if the
     * configuration changed or no new image is available.
     */
    @Override
    public Screenshot captureWithQuality(Quality quality) {
        int rotation = display.getRotation();
        // Check whether the screen orientation or the capture resolution can have been changed
        // in that case, return null, as no captures are available from the image reader yet.
        if ((lastRotation != rotation) || (this.quality != quality)) {
            lastRotation = rotation;
            this.quality = quality;
            // The scaler must get the new quality before resizeDisplay(), because resizeDisplay()
            // reads the scaled size through configureReader().
            scaler.setQuality(quality);
            // Suspend the image processing and close the pending image if any
            releaseImage();
            // Reconfigure with the new quality
            resizeDisplay();
            // Don't return the previous content, as the imagereader must be reconfigured.
            return null;
        }
        return acquireScreenshot();
    }

    /**
     * Create a new screenshot based on last captured Image of the Image Reader.
     * It needs to handle the padding given by the Image Reader properly.
     */
    private Screenshot acquireScreenshot() {
        Screenshot screenshot = null;
        // Returns null if no new image has arrived since the last call.
        lock.lock();
        try {
            if (imageReady) {
                imageReady = false; // don't use this image again
                Image.Plane[] planes = latestImage.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // rowStride is in bytes and includes the padding. For example, with width 720 and
                // 4-byte pixels a row holds 2880 bytes, so a rowStride of 2944 leaves 64 bytes,
                // which is 16 ints to skip.
                int rowPadding = rowStride - pixelStride * width;

                // Allocate an array for pixels
                pixels = new int[width * height];

                // Each int holds one 4-byte RGBA_8888 pixel, so width ints make up one visible
                // row.
                IntBuffer intBuffer = buffer.asIntBuffer();
                for (int row = 0; row < height; row++) {
                    intBuffer.get(pixels, row * width, width);
                    // Read throught the row padding in the image.
                    // Padding is also a part of
                    // ByteBuffer, so we can manually move the position
                    // ahead to the next row through the padding
                    // We need to divide the padding by 4 because it's added in bytes, but we're jumping
                    // over integer colors in this buffer.
                    int nextRowOffset = intBuffer.position() + rowPadding / 4;
                    // We need to make sure we don't set it *over* the buffers capacity,
                    // as it will crash the app
                    if (nextRowOffset < intBuffer.capacity()) {
                        ((Buffer) intBuffer).position(nextRowOffset);
                    }
                }

                // pixels is a fresh array on each capture, so a later capture does not overwrite a
                // returned Screenshot's array.
                screenshot = new Screenshot(width, height, pixels, 0);
            }
        } catch (Exception e) {
            // Any failure while copying yields null, the same as when no new frame is available.
            logger.debug("Exception in creating screnshot: {}", e.toString());
        } finally {
            lock.unlock();
        }
        return screenshot;
    }

    /**
     * Set up a virtual display, which essentially pipes the screenshots to the ImageReader's
     * surface
     */
    @SuppressLint("WrongConstant")
    private void createDisplay() {
        configureReader();
        // The virtual display renders at the scaled reader size with the real display density, and
        // mirrors the default display into the reader's surface.
        virtualDisplay = projection.createVirtualDisplay(VIRTUAL_DISPLAY_NAME,
                width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
    }

    /**
     * Start the MediaProjection on the main thread
     */
    private void postAttachProjection(final MediaProjection projection) {
        handler.post(() -> startProjection(projection));
    }

    private void startProjection(MediaProjection projection) {
        this.projection = projection;
        projectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                // stopListener is read when the stop happens, so a listener set after the start is
                // still notified.
                if (stopListener != null) stopListener.onStop();
            }
        };
        // A null handler delivers onStop on the calling thread's looper, which here is the main
        // one.
        projection.registerCallback(projectionCallback, null);

        // Materialize the density of the virtual display from the current display
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        // densityDpi must be set before createDisplay(), which passes it to the virtual display.
        // resizeDisplay() reuses it later.
        this.densityDpi = metrics.densityDpi;

        createDisplay();
        // Subscribes to DisconnectedEvent, whose handler tears down the display, the reader and
        // the projection.
        eventDispatcher.add(this);
    }

    private void releaseImage() {
        lock.lock();
        try {
            try {
                if (latestImage != null) {
                    // If closing the image throws, the reader below is still closed.
                    latestImage.close();
                    latestImage = null;
                }
            } catch (IllegalStateException ignored) {
            }
            // Once the reader is nulled, onImageAvailable() ignores callbacks from it, because it
            // compares against this.imageReader.
            if (imageReader != null) {
                imageReader.close();
                // Need to set it to null, as it could be in improper state after this
                imageReader = null;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Release allocated virtual display and image reader.
     */
    private void releaseDisplay() {
        // The virtual display is released before the reader, so it stops drawing into a surface
        // that is about to be closed.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        releaseImage();
    }

    /**
     * Resize virtual display and reset image reader settings.
     * This requires setting the image reader surface on virtualdisplay, so the imagereader gets
     * the best matching captures
     */
    private void resizeDisplay() {
        // We need to provide an imageReader surface first, before resizing it.
        configureReader();
        virtualDisplay.resize(width, height, densityDpi);
        // Points the display at the new reader's surface. The previous reader was already closed
        // in releaseImage() before this call.
        virtualDisplay.setSurface(imageReader.getSurface());
    }

    @Subscribe
    public void onDisconnectedEvent(DisconnectedEvent event) {
        // The callback is unregistered before stop(), so a stop caused by the disconnect is not
        // reported to stopListener.
        releaseDisplay();
        if (projection != null) {
            if (projectionCallback != null) {
                projection.unregisterCallback(projectionCallback);
            }
            projection.stop();
            projection = null;
        }
        pixels = null;
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        // Callbacks from a reader that has since been replaced or closed are ignored.
        if (imageReader == this.imageReader) {
            // tryLock keeps the main thread from waiting on a capture in progress.
            if (lock.tryLock()) {
                try {
                    // acquireLatestImage() drops older queued frames. The image held so far is
                    // closed before the new one is kept, so at most one of the MAX_IMAGES slots
                    // stays held.
                    Image currentImage = imageReader.acquireLatestImage();
                    if (currentImage != null) {
                        if (latestImage != null) {
                            latestImage.close();
                            latestImage = null;
                        }
                        // Marks an unconsumed frame; acquireScreenshot() clears the flag when it
                        // reads the frame.
                        imageReady = true;
                        latestImage = currentImage;
                    }
                } catch (IllegalStateException e) {
                    logger.error("acquireLatestImage() tried to acquire more than maxImages");
                } finally {
                    lock.unlock();
                }
            } else {
                // We cannot block this thread, so the image is consumed and closed
                try {
                    // Closing the frame frees its reader slot. Otherwise unclosed images would
                    // fill all MAX_IMAGES slots.
                    Image currentImage = imageReader.acquireLatestImage();
                    if (currentImage != null) {
                        currentImage.close();
                    }
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    /**
     * The returned requestor starts the projection on the main thread once onMediaProjection
     * delivers one.
     */
    public RcPermissionRequestor requestPermission() {
        return consentFactory.create(new MediaProjectionUserConsentRequestor.ScreenCaptureIntentCallback() {
            @Override
            public void onMediaProjection(MediaProjection projection) {
                postAttachProjection(projection);
            }
        });
    }

    @Override
    public QualityBasedScaler getScaler() {
        return scaler;
    }
}
