/*
 * Firebase Provider whose value depends on kind: kind 1 gives Collections.EMPTY_SET, while kind 0
 * and every other kind give null.
 */
package app.background;

import com.google.android.gms.common.util.DefaultClock;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;

public final class RemoteConfigDefaultsProvider implements Provider {
    /**
     * Set once in the constructor and switched on at every get call, so one instance always
     * returns the same value.
     */
    public final int kind;

    public RemoteConfigDefaultsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                DefaultClock defaultClock = RemoteConfigComponent.j;
                return null;
            case 1:
                return Collections.EMPTY_SET;
            default:
                return null;
        }
    }
}
