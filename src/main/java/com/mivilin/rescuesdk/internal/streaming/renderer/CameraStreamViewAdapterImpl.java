/*
 * Looks up the whiteboard view and the GL camera view inside a CameraStreamView, holds both
 * weakly, and builds the renderer chain whose frame resolution drives how both views scale. The
 * constructor wraps the image renderer from BlurVideoRendererGui in a
 * ResolutionReporterRendererDecorator and registers scaleViews as its listener. Each reported size
 * is then pushed to the view scalers of whichever views are still reachable. The accessors return
 * the weakly held views, so they can return null once a view has been collected.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.ext.remotecameraview.R;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoardAndDrawingCanvasView;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.DrawingCanvas;
import com.mivilin.rescuesdk.internal.utils.Scalable;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class CameraStreamViewAdapterImpl implements CameraStreamViewAdapter {

	private final WeakReference<AdvancedWhiteBoardAndDrawingCanvasView> whiteboardView;
	private final WeakReference<CustomGLSurfaceView> cameraView;
	private BlurableImageRenderer renderer;

	public CameraStreamViewAdapterImpl(CameraStreamView view) {
		AdvancedWhiteBoardAndDrawingCanvasView whiteboardView = view.findViewById(R.id.vsv_whiteboard_view);
		this.whiteboardView = new WeakReference<>(whiteboardView);
		CustomGLSurfaceView cameraView = view.findViewById(R.id.vsv_camera_view);
		this.cameraView = new WeakReference<>(cameraView);

		ResolutionReporterRendererDecorator renderer = new ResolutionReporterRendererDecorator();
		renderer.setDecorated(new BlurVideoRendererGui(cameraView).getImageRenderer());
		// Registering the listener reports the stored size at once, which is 0*0 before any frame,
		// so both views first get setContentSize(0, 0).
		renderer.setListener(this::scaleViews);
		this.renderer = renderer;
	}

	@Override
	public DrawingCanvas getDrawingCanvas() {
		return whiteboardView.get();
	}

	@Override
	public BlurableImageRenderer getRenderer() {
		return renderer;
	}

	@Override
	public AdvancedWhiteBoardAndDrawingCanvasView getWhiteboardView() {
		return whiteboardView.get();
	}

	private void scaleViews(int w, int h) {
		// The notNull filter drops views that are already collected, so a late report resizes only
		// the survivor; a 1280*720 frame sets 1280*720 on both scalers.
		Stream.of(Arrays.<WeakReference<? extends Scalable>>asList(whiteboardView, cameraView))
				.map(WeakReference::get)
				.filter(Predicate.Util.notNull())
				.map(Scalable::getViewScaler)
				.forEach(scaler -> scaler.setContentSize(w, h));
	}

	/**
	 * Does nothing once the camera view is gone; otherwise the swap is queued onto the GL thread,
	 * so it has not happened when this returns.
	 */
	public void useClearRenderer() {
		CustomGLSurfaceView cameraView = this.cameraView.get();
		if (cameraView != null) {
			cameraView.setRenderer(new ClearRenderer());
		}
	}

	public static class FactoryImpl implements Factory {
		@Override
		public CameraStreamViewAdapter create(CameraStreamView view) {
			return new CameraStreamViewAdapterImpl(view);
		}
	}
}
