/*
 * Handles a dialog button press: mode 0 does nothing, any other mode dismisses the dialog, and the
 * pressed button index is ignored.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogButtonClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
