/*
 * Returns a value fixed at construction, cast to the type its kind names: kinds 0 to 4 give a
 * renderers factory, load control, bandwidth meter, track selector or media source factory. Any
 * other kind treats the value as a Class and creates a new MediaSource.Factory from its public
 * no-argument constructor on every call.
 */
package factory;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;

public final class ObjectSupplier implements Supplier {
    public final int kind;
    public final Object value;

    public ObjectSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                Object obj = this.value;
                // The casts run on each get(), so a mismatched value fails there with
                // ClassCastException rather than at construction.
                return (DefaultRenderersFactory) obj;
            case 1:
                Object obj2 = this.value;
                return (LoadControl) obj2;
            case 2:
                Object obj3 = this.value;
                return (BandwidthMeter) obj3;
            case 3:
                Object obj4 = this.value;
                return (TrackSelector) obj4;
            case 4:
                Object obj5 = this.value;
                return (DefaultMediaSourceFactory) obj5;
            default:
                Class cls = (Class) this.value;
                int i = DefaultMediaSourceFactory.n;
                try {
                    // getConstructor finds only a public no-argument constructor; if that lookup
                    // fails or the constructor throws, the error is rethrown wrapped in
                    // IllegalStateException.
                    return (MediaSource.Factory) cls.getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
