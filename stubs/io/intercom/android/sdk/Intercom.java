// Stand-in for the Intercom Android SDK's entry (io.intercom.android:intercom-sdk-base), whose
// dependencies no registry here serves: see README, "Stand-ins". It keeps the credentials it was
// started with and whether the install registered; there is no Intercom server to reach.
package io.intercom.android.sdk;

import android.app.Application;

public final class Intercom {
    private static Intercom client;
    public final String apiKey;
    public final String appId;
    private boolean registered;
    private boolean messengerShown;

    private Intercom(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(apiKey, appId);
    }

    /** Throws until initialize has run, as the SDK does. */
    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Intercom has not been initialized");
        }
        return client;
    }

    public void registerUnidentifiedUser() {
        registered = true;
    }

    /** The SDK opens its messenger screen; here it is only noted that it was asked to. */
    public void displayMessenger() {
        messengerShown = true;
    }

    public boolean isMessengerShown() {
        return messengerShown;
    }

    public boolean isRegistered() {
        return registered;
    }
}
