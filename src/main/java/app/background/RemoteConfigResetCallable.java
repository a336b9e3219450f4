/*
 * Callable that acts on a FirebaseRemoteConfig according to kind. Kind 0 calls b() on the config's
 * e, d and f, then clears the metadata client's stored values and returns null. Any other kind
 * returns config.a().
 */
package app.background;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Callable;

public final class RemoteConfigResetCallable implements Callable {
    public final int kind;
    public final FirebaseRemoteConfig config;

    public RemoteConfigResetCallable(FirebaseRemoteConfig firebaseRemoteConfig, int kind) {
        this.kind = kind;
        this.config = firebaseRemoteConfig;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        FirebaseRemoteConfig firebaseRemoteConfig = this.config;
        switch (i) {
            case 0:
                firebaseRemoteConfig.e.b();
                firebaseRemoteConfig.d.b();
                firebaseRemoteConfig.f.b();
                ConfigMetadataClient configMetadataClient = firebaseRemoteConfig.i;
                // The clear and commit run while holding the client's b lock, so they cannot
                // interleave with other code synchronized on that same object.
                synchronized (configMetadataClient.b) {
                    configMetadataClient.a.edit().clear().commit();
                }
                return null;
            default:
                return firebaseRemoteConfig.a();
        }
    }
}
