/*
 * Gives the GL view a fixed renderer while the renderer that actually draws can change. Each
 * callback goes first to a recorder wrapping the initial renderer, then to the current target if
 * one is set. replayOn applies the recorded surface and blur state to a new target before making
 * it current, so the target starts from that state. The target stays null until the first
 * replayOn.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReplayingRendererDecorator implements BlurableGlRenderer {

	private final Logger logger = LoggerFactory.getLogger(getClass().getName());
	private BlurableGlRenderer renderer;
	private RecordingRendererDecorator recorder;

	public ReplayingRendererDecorator(BlurableGlRenderer renderer) {
		// The constructor's renderer is only reached through the recorder, which keeps receiving
		// every callback after swaps.
		this.recorder = new RecordingRendererDecoratorImpl(renderer);
	}

	public void replayOn(BlurableGlRenderer r) {
		// A null argument leaves the current target unchanged.
		if (r == null) {
			return;
		}
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLContext eglContext = egl.eglGetCurrentContext();
		// Without a current EGL context this only logs; the replay still runs.
		if (eglContext.equals(EGL10.EGL_NO_CONTEXT)) {
			logger.debug("This method must be called from the GLThread!");
		}
		// Replaying before assignment means the forwarding methods do not reach the new target
		// until it has the recorded state.
		recorder.replay(r);
		this.renderer = r;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		recorder.onDrawFrame(gl);
		if (renderer != null) {
			renderer.onDrawFrame(gl);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		recorder.onSurfaceChanged(gl, width, height);
		if (renderer != null) {
			renderer.onSurfaceChanged(gl, width, height);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		recorder.onSurfaceCreated(gl, config);
		if (renderer != null) {
			renderer.onSurfaceCreated(gl, config);
		}
	}

	@Override
	public void clearBlurMask() {
		recorder.clearBlurMask();
		if (renderer != null) {
			renderer.clearBlurMask();
		}
	}

	@Override
	public void setBlurMask(float[] mask) {
		recorder.setBlurMask(mask);
		if (renderer != null) {
			renderer.setBlurMask(mask);
		}
	}
}
