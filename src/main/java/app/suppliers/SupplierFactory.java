/*
 * Supplies one of four results depending on kind. These are a new single-thread executor passed
 * through MoreExecutors.b, a thrown exception, a fresh DefaultLoadControl, or a random Base64
 * string. Each get call builds a new object, so separate calls never share an executor or load
 * control.
 */
package app.suppliers;

import android.util.Base64;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

/**
 * A {@link Supplier} with several variants, selected by {@code kind}.
 */
public final class SupplierFactory implements Supplier {
    public final int kind;

    public SupplierFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Supplier defaultExecutor = DataSourceBitmapLoader.d;
                // Every call starts a new single-thread executor, which the caller then owns.
                var executor = Executors.newSingleThreadExecutor();
                var result = MoreExecutors.b(executor);
                return result;
            case 1:
                // Kind 1 throws IllegalStateException on every get call and never returns a value.
                throw new IllegalStateException();
            case 2:
                return new DefaultLoadControl();
            // Covers kind 3 and every other value outside 0 to 2.
            default:
                // 12 random bytes, encoded URL-safe without padding
                var bytes = new byte[12];
                DefaultPlaybackSessionManager.i.nextBytes(bytes);
                // Twelve bytes is a multiple of three, so the result is exactly 16 characters with
                // no padding characters.
                var encoded = Base64.encodeToString(bytes, 10);
                return encoded;
        }
    }
}
