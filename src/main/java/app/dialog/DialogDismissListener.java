/*
 * Forwards a dialog's dismissal to the dismissal observer of a StartScreenView, reading it at
 * dismiss time and doing nothing when it is null.
 */
package app.dialog;

import android.content.DialogInterface;

import com.garvimex.remotesupport.StartScreenView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * The view that owns the observer, not the dialog being dismissed; the DialogInterface passed
     * to onDismiss is not used.
     */
    public final StartScreenView dialog;

    public DialogDismissListener(StartScreenView startScreenView) {
        this.dialog = startScreenView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        StartScreenView dialog = this.dialog;
        Function0<Unit> dialogDismissalsObserver = dialog.getDialogDismissalsObserver();
        if (dialogDismissalsObserver != null) {
            dialogDismissalsObserver.invoke();
        }
    }
}
