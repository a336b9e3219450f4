/*
 * Collects a session PIN for a request that arrived with a type but no pin, and forwards both to
 * ScreenShareDeepLinkActivity. A text watcher enables the submit button once six or more
 * characters are typed. submitPin adds the trimmed PIN to the launching intent's extras before
 * calling launch, which routes to the deep-link flow because both keys are then present.
 */
package com.garnenex.screenshare.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.di.ApplicationComponent;
import com.garnenex.lean.EventsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.tmobile.techphd.R;

import javax.inject.Inject;

public class ScreenSharePINActivity extends AppCompatActivity {

    private Button submitButton;
    @Inject
    EventsTracker eventsTracker;
    EditText pinField;

    // passes the entered PIN on together with the session type of the launching intent
    void submitPin() {
        // Trimming happens only here, so the watcher counts surrounding spaces: " 12345" is six
        // characters and enables the button, yet "12345" is submitted.
        String pin = pinField.getText().toString().trim();
        Bundle extras = getIntent().getExtras();
        // Without a "type" extra nothing is forwarded, but the activity still finishes.
        if (extras != null && extras.containsKey("type")) {
            extras.putString("pin", pin);
            ScreenShareDeepLinkActivity.launch(this, extras);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set dependency component
        ((ApplicationComponent)(GarneNexApplication.requireDependencies())).inject(this);
        setContentView(R.layout.screen_share_pin_view);

        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        submitButton = findViewById(R.id.screen_share_pin_view_button);
        pinField = findViewById(R.id.screen_share_pin_view_editText);

        // Injection above must run first, because eventsTracker is a field filled by the
        // component.
        eventsTracker.track(new Analytic.Builder()
                .withEvent(Analytic.Event.MIVILIN_START_SCREEN_SHARE_NOTIFICATION_TAPPED).build());

        submitButton.setOnClickListener(new PinSubmitClickListener(this));
        pinField.addTextChangedListener(pinWatcher);
    }

    private TextWatcher pinWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: "12345" keeps the button disabled, while "123456" or anything longer
            // enables it.
            if(ScreenSharePINActivity.this.pinField.getText().toString().isEmpty()||ScreenSharePINActivity.this.pinField.getText().toString().length()<6){
                ScreenSharePINActivity.this.submitButton.setEnabled(false);
            }else {
                ScreenSharePINActivity.this.submitButton.setEnabled(true);
            }
        }
    };
}
