package com.garnenex.screenshare.ui.activity;

import android.view.View;

import com.garnenex.lean.data.model.Analytic;

/** A tap on the terms link (which opens the page) is tracked. */
class TermsLinkClickListener implements View.OnClickListener {

    private final ScreenShareTermsAndConditionsActivity activity;

    TermsLinkClickListener(ScreenShareTermsAndConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.eventsTracker.track(new Analytic.Builder()
                .withEvent(Analytic.Event.MIVILIN_TERMS_READ_BUTTON_TAPPED).build());
    }
}
