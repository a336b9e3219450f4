package firebase.config;

import com.google.firebase.FirebaseApp;

/**
 * Keeps the app reference; declares no listener methods itself.
 */
public final class AppBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public AppBackgroundListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }
}
