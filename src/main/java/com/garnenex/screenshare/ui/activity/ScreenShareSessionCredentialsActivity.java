/*
 * Lets the user type a six-character session code and choose between screen sharing and camera
 * streaming, then hands a bundle with "pin" and "type" to ScreenShareDeepLinkActivity.launch. Both
 * choice tiles start dimmed and unclickable via setShareEnabled until a text watcher sees at least
 * six characters. Each tile hides the keyboard, launches only when the code is exactly six
 * characters, finishes the activity and tracks which option was tapped.
 */
package com.garnenex.screenshare.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.di.ApplicationComponent;
import com.garnenex.remote.model.Session.SessionType;
import com.garnenex.lean.EventsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.tmobile.techphd.R;

import javax.inject.Inject;

public class ScreenShareSessionCredentialsActivity extends AppCompatActivity{

    /**
     * Tile that launches a device screen-sharing session.
     */
    private LinearLayout screenShareView;
    /**
     * Tile that launches a camera-streaming session.
     */
    private LinearLayout cameraShareView;

    private EditText codeField;

    @Inject
    EventsTracker eventsTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set dependency component
        ((ApplicationComponent)(GarneNexApplication.requireDependencies())).inject(this);
        setContentView(R.layout.activity_screen_share_session_credentials);

        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        codeField = findViewById(R.id.activity_screen_share_session_editText);
        screenShareView = findViewById(R.id.screen_share_view);
        cameraShareView = findViewById(R.id.camera_share_view);

        codeField.addTextChangedListener(textWatcher);

        screenShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden using the tapped tile's window token; getSystemService
                // can return null, hence the check.
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                String userInputPinCode = codeField.getText().toString();

                // Length must be exactly six. The watcher enables tiles for six or more
                // characters, so a seven-character code makes the tile clickable, but this branch
                // then skips the launch and the activity just finishes.
                if (!userInputPinCode.isEmpty() && userInputPinCode.length() == 6) {
                    Bundle pinCredBundle = new Bundle();
                    pinCredBundle.putString("pin", userInputPinCode);
                    // The type is stored as getValue(), the form SessionType.fromValue reads back
                    // in the deep-link activity.
                    pinCredBundle.putString("type", SessionType.DEVICE_SCREEN_SHARING.getValue());
                    ScreenShareDeepLinkActivity.launch(ScreenShareSessionCredentialsActivity.this, pinCredBundle);
                }
                // finish only schedules the close, so the tracking call below still runs in this
                // click.
                finish();
                eventsTracker.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.MIVILIN_SHARE_BUTTON_TAPPED)
                        .withProperty(Analytic.Property.CHANNEL, "Chat")
                        .withProperty(Analytic.Property.WHICH, "Screen share")
                        .build());
            }
        });

        cameraShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                String userInputPinCode = codeField.getText().toString();

                if (!userInputPinCode.isEmpty() && userInputPinCode.length() == 6) {
                    Bundle pinCredBundle = new Bundle();
                    pinCredBundle.putString("pin", userInputPinCode);
                    // Same flow as the screen-share tile except for the session type and the WHICH
                    // analytics property.
                    pinCredBundle.putString("type", SessionType.CAMERA_STREAMING.getValue());
                    ScreenShareDeepLinkActivity.launch(ScreenShareSessionCredentialsActivity.this, pinCredBundle);
                }
                finish();
                eventsTracker.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.MIVILIN_SHARE_BUTTON_TAPPED)
                        .withProperty(Analytic.Property.CHANNEL, "Chat")
                        .withProperty(Analytic.Property.WHICH, "Camera share")
                        .build());
            }
        });

        // Must run after the setOnClickListener calls above, because setting a click listener
        // makes a view clickable again.
        setShareEnabled(false);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: four characters disable both tiles, six enable them.
            if(ScreenShareSessionCredentialsActivity.this.codeField.getText().toString().isEmpty() ||
                    ScreenShareSessionCredentialsActivity.this.codeField.getText().toString().length()<6){
                setShareEnabled(false);
            }else {
                setShareEnabled(true);
            }
        }
    };

    /**
     * Clickability alone blocks taps; alpha 0.4 only dims the tiles so the disabled state is
     * visible, and 1.0 restores full opacity.
     */
    private void setShareEnabled(boolean state) {
        if (state) {
            screenShareView.setClickable(true);
            cameraShareView.setClickable(true);
            screenShareView.setAlpha(1.0f);
            cameraShareView.setAlpha(1.0f);
        } else {
            screenShareView.setClickable(false);
            cameraShareView.setClickable(false);
            screenShareView.setAlpha(0.4f);
            cameraShareView.setAlpha(0.4f);
        }
    }
}
