package com.garvimex.android.consent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver that acts only once the user has given the app consent (kept in the consent
 * preferences); before that, its broadcasts are dropped.
 */
public abstract class ConsentGatingBroadcastReceiver extends BroadcastReceiver {
    public static final String PREFERENCES = "com.garvimex.android.consent";
    public static final String KEY_CONSENT_GIVEN = "consent_given";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_CONSENT_GIVEN, false)) {
            onReceiveWithConsent(context, intent);
        }
    }

    public abstract void onReceiveWithConsent(Context context, Intent intent);
}
