package com.garnenex.screenshare.ui.activity;

import android.view.View;

/** The PIN screen's submit button hands the PIN on. */
class PinSubmitClickListener implements View.OnClickListener {

    private final ScreenSharePINActivity activity;

    PinSubmitClickListener(ScreenSharePINActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitPin();
    }
}
