/*
 * Forwards blur and surface callbacks to a wrapped BlurableGlRenderer while keeping the latest
 * call of each kind, so replay can bring another renderer to the same state. onDrawFrame is
 * forwarded but never recorded.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RecordingRendererDecoratorImpl implements RecordingRendererDecorator {

	private final BlurableGlRenderer renderer;

	/**
	 * Keyed by class, so there is one entry per kind; a LinkedHashMap keeps first-insertion order
	 * even when a key is overwritten, so setBlurMask, then onSurfaceCreated, then clearBlurMask
	 * replays the clear before the surface creation.
	 */
	private HashMap<Class, Invocation> invocations = new LinkedHashMap<>();

	public RecordingRendererDecoratorImpl(BlurableGlRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void replay(BlurableGlRenderer renderer) {
		// Applies the recorded calls in map order to the given renderer only; the wrapped renderer
		// is not called again.
		for (Invocation i : invocations.values()) {
			i.replay(renderer);
		}
	}

	// Setting and deleting the blur share one key, so only the latest blur change is replayed.
	@Override
	public void clearBlurMask() {
		invocations.put(BlurMaskInvocation.class, new DeleteBlurInvocation());
		renderer.clearBlurMask();
	}

	@Override
	public void setBlurMask(float[] mask) {
		// The array reference is stored, not copied, so the caller's later writes to it show up on
		// replay.
		invocations.put(BlurMaskInvocation.class, new SetBlurInvocation(mask));
		renderer.setBlurMask(mask);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		renderer.onDrawFrame(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Only the last size is kept: 1080*1920 followed by 1920*1080 replays just 1920*1080.
		invocations.put(SurfaceChangedInvocation.class, new SurfaceChangedInvocation(gl, width, height));
		renderer.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		invocations.put(SurfaceCreatedInvocation.class, new SurfaceCreatedInvocation(gl, config));
		renderer.onSurfaceCreated(gl, config);
	}

	/**
	 * One recorded call that can be applied again to another renderer.
	 */
	public interface Invocation {
		void replay(BlurableGlRenderer renderer);
	}

	/**
	 * Marker type used as the single map key shared by setting and deleting the blur.
	 */
	public interface BlurMaskInvocation extends Invocation {
	}

	public class SetBlurInvocation implements BlurMaskInvocation {
		private float[] mask;

		public SetBlurInvocation(float[] mask) {
			this.mask = mask;
		}

		@Override
		public void replay(BlurableGlRenderer renderer) {
			renderer.setBlurMask(mask);
		}
	}

	public class DeleteBlurInvocation implements BlurMaskInvocation {
		@Override
		public void replay(BlurableGlRenderer renderer) {
			renderer.clearBlurMask();
		}
	}

	public class SurfaceCreatedInvocation implements Invocation {
		private final GL10 gl;
		private final EGLConfig config;

		public SurfaceCreatedInvocation(GL10 gl, EGLConfig config) {
			this.gl = gl;
			this.config = config;
		}

		@Override
		public void replay(BlurableGlRenderer renderer) {
			renderer.onSurfaceCreated(gl, config);
		}
	}

	public class SurfaceChangedInvocation implements Invocation {
		private final GL10 gl;
		private final int width;
		private final int height;

		public SurfaceChangedInvocation(GL10 gl, int width, int height) {
			this.gl = gl;
			this.width = width;
			this.height = height;
		}

		@Override
		public void replay(BlurableGlRenderer renderer) {
			renderer.onSurfaceChanged(gl, width, height);
		}
	}
}
