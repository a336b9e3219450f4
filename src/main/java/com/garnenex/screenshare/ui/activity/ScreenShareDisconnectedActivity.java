/*
 * Shows a non-cancelable dialog saying the screen-share session was disconnected, with OK handled
 * by DisconnectedOkClickListener; the same dialog instance is dismissed on pause and shown again
 * on resume.
 */
package com.garnenex.screenshare.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tmobile.techphd.R;

public class ScreenShareDisconnectedActivity extends AppCompatActivity {

    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setCancelable(false) keeps back presses and outside taps from closing the dialog,
        // leaving the OK button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AlertDialog)
                .setMessage(getString(R.string.screen_share_session_disconnected_description))
                .setPositiveButton(getString(R.string.ok), new DisconnectedOkClickListener(this))
                .setCancelable(false);

        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The dialog is built only in onCreate; once dismissed here it is shown again on
        // resume.
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isShowing avoids a second show when onResume follows onCreate, where the dialog is
        // already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
