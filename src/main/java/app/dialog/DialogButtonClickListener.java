package app.dialog;

import android.content.DialogInterface;

import com.garvimex.remotesupport.PinEntryView;
import com.garvimex.remotesupport.StartScreenView;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogButtonClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int debugRole2 = this.mode;
        // Mode 0 takes no action on click, while every other mode dismisses the dialog explicitly.
        switch (debugRole2) {
            case 0:
                int i2 = StartScreenView.DEFAULT_STYLE;
                return;
            default:
                int i3 = PinEntryView.INITIAL_INDEX;
                dialogInterface.dismiss();
                return;
        }
    }
}
