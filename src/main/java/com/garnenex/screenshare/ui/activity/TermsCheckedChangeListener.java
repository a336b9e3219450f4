package com.garnenex.screenshare.ui.activity;

import android.content.DialogInterface;
import android.widget.CompoundButton;

/** The terms box turns the dialog's Next button on and off. */
class TermsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final ScreenShareTermsAndConditionsActivity activity;

    TermsCheckedChangeListener(ScreenShareTermsAndConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (activity.dialog != null) {
            activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checked);
        }
    }
}
