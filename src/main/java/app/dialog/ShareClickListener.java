package app.dialog;

import android.view.View;

import com.garvimex.remotesupport.ConsentOption;
import com.garvimex.remotesupport.PinEntryView;

/**
 * Mode 0 shows the terms for screen sharing, and any other mode shows them for camera sharing.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final PinEntryView controller;
    public final int mode;

    public ShareClickListener(PinEntryView pinEntryView, int i) {
        this.mode = i;
        this.controller = pinEntryView;
    }

    @Override
    public final void onClick(View view) {
        int debugRole2 = this.mode;
        PinEntryView pinEntryView = this.controller;
        switch (debugRole2) {
            case 0:
                int i = PinEntryView.INITIAL_INDEX;
                pinEntryView.showTermsOfService(ConsentOption.SCREEN_SHARE);
                return;
            default:
                int i2 = PinEntryView.INITIAL_INDEX;
                pinEntryView.showTermsOfService(ConsentOption.CAMERA_SHARE);
                return;
        }
    }
}
