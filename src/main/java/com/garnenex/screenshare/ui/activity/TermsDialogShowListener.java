package com.garnenex.screenshare.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.garnenex.lean.data.model.Analytic;

/**
 * Once the terms dialog shows, its Next button waits for the box to be checked; Next then returns
 * RESULT_OK to the deep-link screen.
 */
class TermsDialogShowListener implements DialogInterface.OnShowListener {

    private final ScreenShareTermsAndConditionsActivity activity;
    private final CheckBox checkBox;

    TermsDialogShowListener(ScreenShareTermsAndConditionsActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Button next = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        next.setEnabled(checkBox == null || checkBox.isChecked());
        next.setOnClickListener(v -> {
            activity.eventsTracker.track(new Analytic.Builder()
                    .withEvent(Analytic.Event.MIVILIN_TERMS_BUTTON_TAPPED).build());
            dialog.dismiss();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }
}
