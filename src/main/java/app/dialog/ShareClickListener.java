/*
 * On click, asks a PinEntryView to show the terms of service for one consent option: screen
 * sharing in mode 0, camera sharing in any other mode.
 */
package app.dialog;

import android.view.View;

import com.garvimex.remotesupport.ConsentOption;
import com.garvimex.remotesupport.PinEntryView;

public final class ShareClickListener implements View.OnClickListener {
    public final PinEntryView controller;
    public final int mode;

    public ShareClickListener(PinEntryView controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so one listener instance can serve any button that should
        // open the same option.
        PinEntryView pinEntryView = this.controller;
        switch (this.mode) {
            case 0:
                pinEntryView.showTermsOfService(ConsentOption.SCREEN_SHARE);
                return;
            default:
                pinEntryView.showTermsOfService(ConsentOption.CAMERA_SHARE);
                return;
        }
    }
}
