package com.garnenex.screenshare.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;

/** OK closes the "session disconnected" dialog and its screen. */
class DisconnectedOkClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    DisconnectedOkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
