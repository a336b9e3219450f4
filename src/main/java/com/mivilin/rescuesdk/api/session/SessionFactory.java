package com.mivilin.rescuesdk.api.session;

import android.content.Context;

import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.internal.session.SessionImpl;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Creates sessions. The session service's URL and the gateways' port are read from the SDK's
 * settings, the shared preferences "com.mivilin.rescuesdk.settings".
 */
public final class SessionFactory {

    public interface SessionCreationCallback {
        void onSessionCreated(Session session);
    }

    private final Set<Class<? extends Extension>> extensions = new LinkedHashSet<Class<? extends Extension>>();

    private SessionFactory() {
    }

    public static SessionFactory newInstance() {
        return new SessionFactory();
    }

    /**
     * Makes the sessions created after this call use the extension.
     */
    public SessionFactory useExtension(Class<? extends Extension> extension) {
        extensions.add(extension);
        return this;
    }

    /**
     * Creates a session for the app's API key and hands it to the callback before returning.
     */
    public void create(Context context, String apiKey, SessionCreationCallback callback) {
        callback.onSessionCreated(new SessionImpl(context.getApplicationContext(), apiKey, extensions));
    }
}
