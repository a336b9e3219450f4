package firebase.config;

import com.google.firebase.FirebaseApp;

/**
 * Keeps the app reference; its background-state callback takes no action.
 */
public final class AppBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public AppBackgroundListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override
    public void onBackgroundStateChanged(boolean background) {
    }
}
