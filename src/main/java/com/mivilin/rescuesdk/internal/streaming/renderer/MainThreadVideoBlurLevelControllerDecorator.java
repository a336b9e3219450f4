/*
 * Wraps a VideoBlurLevelController so applyBlur and removeBlur are posted to the main looper and
 * run later rather than on the calling thread. The nested Factory wraps whatever controller its
 * inner factory creates.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.os.Handler;
import android.os.Looper;

public class MainThreadVideoBlurLevelControllerDecorator implements VideoBlurLevelController {

	final VideoBlurLevelController controller;

	public MainThreadVideoBlurLevelControllerDecorator(VideoBlurLevelController controller) {
		this.controller = controller;
	}

	@Override
	public void applyBlur() {
		// Returns before the blur changes; calls keep their order because both methods post to the
		// same main-thread queue.
		new Handler(Looper.getMainLooper()).post(controller::applyBlur);
	}

	@Override
	public void removeBlur() {
		new Handler(Looper.getMainLooper()).post(controller::removeBlur);
	}

	public static class Factory implements VideoBlurLevelControllerFactory {

		private VideoBlurLevelControllerFactory factory;

		public Factory(VideoBlurLevelControllerFactory factory) {
			this.factory = factory;
		}

		@Override
		public VideoBlurLevelController create(BlurableImageRenderer renderer) {
			VideoBlurLevelController controller = factory.create(renderer);
			return new MainThreadVideoBlurLevelControllerDecorator(controller);
		}
	}
}
