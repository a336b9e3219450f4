/*
 * Passes I420 frames to the decorated renderer and tells a listener whenever the frame size
 * differs from the last one seen. Width and height start at 0, so the first frame with a nonzero
 * size always reports. setListener also reports the stored size immediately.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.webrtc_lmi.VideoFrame;

public class ResolutionReporterRendererDecorator extends RendererDecorator {

	private final Logger logger = LoggerFactory.getLogger(getClass().getName());
	private ResolutionListener listener;
	private int width;
	private int height;

	@Override
	public void renderFrame(VideoFrame.I420Buffer i420Buffer) {
		int newWidth = i420Buffer.getWidth();
		int newHeight = i420Buffer.getHeight();
		// Frames of 640*480, 640*480 and 1280*720 notify twice, once on the first frame and once
		// on the change.
		if (newWidth != width || newHeight != height) {
			logger.info("Resolution changed: {}*{}", newWidth, newHeight);
			width = newWidth;
			height = newHeight;
			notifyResolution();
		}
		super.renderFrame(i420Buffer);
	}

	public void setListener(ResolutionListener listener) {
		this.listener = listener;
		notifyResolution();
	}

	private void notifyResolution() {
		if (listener != null) {
			listener.onResolutionChanged(width, height);
			logger.info("Resolution sent: {}*{}", width, height);
		} else {
			// A change missed here is only sent again by a later setListener, which reports the
			// latest stored size.
			logger.warn("Resolution sending failed: {}*{}", width, height);
		}
	}
}
