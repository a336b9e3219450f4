/*
 * Shows the screen-share terms dialog, with a checkbox, a link to the terms URL from
 * ConfigProvider, and wording chosen by the session type passed under "type_of_session".
 * ScreenShareDeepLinkActivity starts this activity for a result. Cancel goes to
 * TermsCancelClickListener. Next is created without a listener, and the dialog's show listener is
 * given the checkbox once the dialog is displayed.
 */
package com.garnenex.screenshare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.di.ApplicationComponent;
import com.garnenex.remote.model.Session.SessionType;
import com.garnenex.remote.config.ConfigProvider;
import com.garnenex.lean.EventsTracker;
import com.tmobile.techphd.R;

import javax.inject.Inject;

public class ScreenShareTermsAndConditionsActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and shown immediately.
     */
    AlertDialog dialog;
    private String sessionType;

    @Inject
    EventsTracker eventsTracker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set dependency component
        ((ApplicationComponent)(GarneNexApplication.requireDependencies())).inject(this);

        CoreMetadata.getInstance(this);

        Intent startIntent = getIntent();

        if (startIntent != null && startIntent.getExtras() != null) {
            // With extras but no such key, the type falls back to APP_SCREEN_SHARING's toString();
            // with no extras at all, sessionType stays null.
            sessionType = startIntent.getExtras().getString("type_of_session", SessionType.APP_SCREEN_SHARING.toString());
        }
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.dialog_screen_share_terms_and_conditions, null);
        final CheckBox checkBox = customView.findViewById(R.id.dialog_screen_share_terms_and_conditions_checkbox);
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(new TermsCheckedChangeListener(this));
        }

        TextView descriptionView = customView.findViewById(R.id.dialog_screen_share_description_textView);
        // Compared by toString() ignoring case, matching how the deep-link activity fills the
        // extra; null or any other type gets the screen-share description.
        if(SessionType.CAMERA_STREAMING.toString().equalsIgnoreCase(sessionType)){
            descriptionView.setText(getString(R.string.camera_stream_terms_and_conditions_description));
        }else{
            descriptionView.setText(getString(R.string.screen_share_terms_and_conditions_description));
        }

        TextView termsTextView = customView.findViewById(R.id.dialog_screen_share_terms_and_conditions_textView);
        // LinkMovementMethod makes the URLSpan from buildTermsSpan respond to taps; without it the
        // text would only look like a link.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsTextView.setText(buildTermsSpan());
        termsTextView.setOnClickListener(new TermsLinkClickListener(this));

        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so its
        // buttons are the way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AlertDialog)
                .setView(customView)
                .setTitle(R.string.screen_share_terms_and_conditions)
                .setPositiveButton(getString(R.string.next), null)
                .setNegativeButton(getString(R.string.cancel), new TermsCancelClickListener(this))
                .setCancelable(false);

        dialog = builder.create();

        // The show listener is set before show() so it runs for this first display.
        dialog.setOnShowListener(new TermsDialogShowListener(this, checkBox));

        dialog.show();
    }

    /**
     * Makes the whole "read terms" string one styled link: both spans cover index 0 up to its
     * length, so a 20-character string is covered from 0 to 20. SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at either edge outside the spans.
     */
    protected SpannableString buildTermsSpan() {
        SpannableString string = new SpannableString(getString(R.string.screen_share_read_terms_and_conditions));
        final TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this, R.style.tos_link_style);

        // The URL is read from ConfigProvider each time the span is built.
        string.setSpan(new URLSpan(ConfigProvider.getInstance(this).getTermsAndConditionsUrl()), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(textAppearanceSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return string;
    }
}
