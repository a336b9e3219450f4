/*
 * Supplies one media player component built from a stored Context, with the kind choosing which
 * one. Kind 0 goes through AudioManagerCompat. Kind 1 gives a renderers factory, kinds 2 and 3
 * give a media source factory with default extractors, and kind 4 gives a track selector with
 * adaptive selection. Kinds 1 to 4 construct a new object on each get() call, while any other kind
 * returns one bandwidth meter shared across the process.
 */
package factory;

import android.content.Context;

import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

public final class ContextSupplier implements Supplier {
    public final int kind;
    public final Context context;

    public ContextSupplier(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                return AudioManagerCompat.a(context);
            case 1:
                Context context2 = this.context;
                return new DefaultRenderersFactory(context2);
            case 2:
                Context context3 = this.context;
                // Kinds 2 and 3 build identical factories, each call with its own new
                // DefaultExtractorsFactory.
                return new DefaultMediaSourceFactory(context3, new DefaultExtractorsFactory());
            case 3:
                Context context4 = this.context;
                return new DefaultMediaSourceFactory(context4, new DefaultExtractorsFactory());
            case 4:
                Context context5 = this.context;
                return new DefaultTrackSelector(context5, new AdaptiveTrackSelection.Factory());
            default:
                // Reading this static field loads and initializes DefaultBandwidthMeter before the
                // lock is taken.
                ImmutableList immutableList = DefaultBandwidthMeter.p;
                Context context6 = this.context;
                DefaultBandwidthMeter meter;
                // Lazily creates the shared bandwidth meter
                synchronized (DefaultBandwidthMeter.class) {
                    // The null check runs while holding the class lock, so concurrent first calls
                    // build only one meter; later calls get that same instance even when their
                    // Context differs.
                    if (DefaultBandwidthMeter.v == null) {
                        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context6);
                        // The meter takes the builder's five settings as derived from the first
                        // caller's context.
                        DefaultBandwidthMeter.v = new DefaultBandwidthMeter(builder.a, builder.b, builder.c, builder.d, builder.e);
                    }
                    meter = DefaultBandwidthMeter.v;
                }
                return meter;
        }
    }
}
