package com.garnenex.screenshare.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancel refuses the terms: the deep-link screen gets RESULT_CANCELED. */
class TermsCancelClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    TermsCancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
