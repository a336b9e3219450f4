/*
 * Routes clicks on a CameraSessionView's buttons to the matching observer function on that view.
 * The mode, fixed at construction, picks the observer: 0 pause/resume, 1 flashlight, 2 end, any
 * other value cancel. Each observer is optional: when its getter returns null the click does
 * nothing.
 */
package app.dialog;

import android.view.View;

import com.garvimex.remotesupport.CameraSessionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ControlButtonClickListener implements View.OnClickListener {
    public final CameraSessionView panel;
    /**
     * Values outside 0 to 2 all fall to the cancel branch.
     */
    public final int mode;

    public ControlButtonClickListener(CameraSessionView panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        CameraSessionView cameraSessionView = this.panel;
        switch (this.mode) {
            case 0:
                int i = CameraSessionView.STABILITY;
                // The getter is read on each click, so an observer set or replaced after this
                // listener was attached is still the one invoked.
                Function0<Unit> pauseResumeButtonTapsObserver = cameraSessionView.getPauseResumeButtonTapsObserver();
                if (pauseResumeButtonTapsObserver != null) {
                    pauseResumeButtonTapsObserver.invoke();
                    return;
                }
                return;
            case 1:
                int i2 = CameraSessionView.STABILITY;
                Function0<Unit> flashlightButtonTapsObserver = cameraSessionView.getFlashlightButtonTapsObserver();
                if (flashlightButtonTapsObserver != null) {
                    flashlightButtonTapsObserver.invoke();
                    return;
                }
                return;
            case 2:
                int i3 = CameraSessionView.STABILITY;
                Function0<Unit> endButtonTapsObserver = cameraSessionView.getEndButtonTapsObserver();
                if (endButtonTapsObserver != null) {
                    endButtonTapsObserver.invoke();
                    return;
                }
                return;
            default:
                int i4 = CameraSessionView.STABILITY;
                Function0<Unit> cancelButtonTapsObserver = cameraSessionView.getCancelButtonTapsObserver();
                if (cancelButtonTapsObserver != null) {
                    cancelButtonTapsObserver.invoke();
                    return;
                }
                return;
        }
    }
}
