/*
 * A GLSurfaceView for OpenGL ES 2 that draws only on request and registers one
 * ReplayingRendererDecorator, starting around a ClearRenderer, as its permanent renderer. Later
 * renderers are swapped in behind that decorator instead of being registered with GLSurfaceView.
 * Blur changes and renderer swaps are posted with queueEvent so they run on the GL thread. Size
 * changes are forwarded to a ViewScaler.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.google.common.annotations.VisibleForTesting;
import com.mivilin.rescuesdk.internal.utils.Scalable;
import com.mivilin.rescuesdk.internal.utils.ViewScaler;

public class CustomGLSurfaceView extends GLSurfaceView implements Scalable {

	/**
	 * The decorator records surface and blur calls, so a renderer swapped in later receives the
	 * current surface state and latest blur.
	 */
	private ReplayingRendererDecorator renderer = new ReplayingRendererDecorator(new ClearRenderer());

	private ViewScaler viewScaler = ViewScaler.create(this);

	public CustomGLSurfaceView(final Context context) {
		super(context);
		configureView();
	}

	public CustomGLSurfaceView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		configureView();
	}

	private void configureView() {
		setEGLContextClientVersion(2);
		// super.setRenderer bypasses the overridden setRenderer, which only queues swaps;
		// GLSurfaceView accepts a renderer just once.
		super.setRenderer(renderer);
		setPreserveEGLContextOnPause(true);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	private void applyBlurMask(float[] blurMask) {
		renderer.setBlurMask(blurMask);
	}

	/**
	 * The cast relies on the instanceof check in setRenderer.
	 */
	private void setBlurRenderer(Renderer renderer) {
		this.renderer.replayOn((BlurableGlRenderer) renderer);
	}

	/**
	 * Only clears the blur mask on the GL thread; the current renderer stays in place.
	 */
	public void clearRenderer() {
		queueEvent(renderer::clearBlurMask);
	}

	@VisibleForTesting
	public void setViewScaler(ViewScaler viewScaler) {
		this.viewScaler = viewScaler;
	}

	@Override
	public ViewScaler getViewScaler() {
		return viewScaler;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewScaler.onViewSizeChanged();
	}

	/**
	 * Applies the blur mask to the renderer on the GL thread.
	 * See {@link BlurableGlRenderer#setBlurMask}
	 */
	public void setBlurMask(float[] blurMask) {
		queueEvent(() -> applyBlurMask(blurMask));
	}

	@Override
	public void setRenderer(final Renderer newBlurableRenderer) {
		// A renderer that is not blurable is rejected at once on the caller's thread, before
		// anything is queued.
		if (!(newBlurableRenderer instanceof BlurableGlRenderer)) {
			throw new RuntimeException("Must set an instance of BlurableGlRenderer");
		}
		queueEvent(() -> setBlurRenderer(newBlurableRenderer));
	}
}
