/*
 * Turns a dialog button press into a call on an observer held by one of three screen views. The
 * mode decides both the type the stored ViewGroup is cast to and the observer used: 0 a
 * StartScreenView's settings observer, 1 a SessionView's error-okay observer, any other value a
 * CameraSessionView's error-okay observer. A null observer makes the press a no-op.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.garvimex.remotesupport.CameraSessionView;
import com.garvimex.remotesupport.SessionView;
import com.garvimex.remotesupport.StartScreenView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ObserverDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Must be the view type that matches mode; otherwise the cast in onClick throws
     * ClassCastException when the button is pressed.
     */
    public final ViewGroup group;
    public final int mode;

    public ObserverDialogClickListener(ViewGroup group, int mode) {
        this.mode = mode;
        this.group = group;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Neither the dialog nor the button index affects the outcome; only mode and the stored
        // view do.
        ViewGroup viewGroup = this.group;
        switch (this.mode) {
            case 0:
                StartScreenView startScreenView = (StartScreenView) viewGroup;
                Function0<Unit> settingsButtonTapsObserver = startScreenView.getSettingsButtonTapsObserver();
                if (settingsButtonTapsObserver != null) {
                    settingsButtonTapsObserver.invoke();
                    return;
                }
                return;
            case 1:
                SessionView sessionView = (SessionView) viewGroup;
                Function0<Unit> errorOkayTapsObserver = sessionView.getErrorOkayTapsObserver();
                if (errorOkayTapsObserver != null) {
                    errorOkayTapsObserver.invoke();
                    return;
                }
                return;
            default:
                CameraSessionView cameraSessionView = (CameraSessionView) viewGroup;
                int i4 = CameraSessionView.STABILITY;
                Function0<Unit> cameraErrorOkayTapsObserver = cameraSessionView.getErrorOkayTapsObserver();
                if (cameraErrorOkayTapsObserver != null) {
                    cameraErrorOkayTapsObserver.invoke();
                    return;
                }
                return;
        }
    }
}
