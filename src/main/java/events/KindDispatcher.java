/*
 * One class that plugs into many callback interfaces; the int kind selects behaviour only in apply
 * and invoke, and every other method acts the same for any kind. As a codec selector it delegates
 * to MediaCodecUtil. As a queue exception handler it rethrows. As a DRM provider it builds a
 * framework DRM or falls back to a dummy one, and as a store selector it reads the carousel state.
 * The b, release and h callbacks return without acting.
 */
package events;

import android.media.UnsupportedSchemeException;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream;
import androidx.media3.extractor.Extractor;

import coil3.EventListener;

import com.facebook.react.bridge.queue.QueueThreadExceptionHandler;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import io.intercom.android.sdk.state.State;
import io.intercom.android.sdk.store.Store;

import app.media.source.MultiPurposeAdapter;

import java.util.List;
import java.util.UUID;

public final class KindDispatcher implements ListenerSet.IterationFinishedEvent, ListenerSet.Event, EventListener.Factory, DrmSessionManager.DrmSessionReference, ExoMediaDrm.Provider, Store.Selector, TransportScheduleCallback, QueueThreadExceptionHandler, LoudnessCodecController.LoudnessParameterUpdateListener, MediaCodecSelector, Function {
    /**
     * Set once in the constructor; apply branches on 27, 28 or anything else, and invoke on 1 to
     * 17 or anything else.
     */
    public final int kind;

    @Override // androidx.media3.exoplayer.mediacodec.MediaCodecSelector
    public final List c(boolean z, String str, boolean z2) throws MediaCodecUtil.DecoderQueryException {
        // Forwards all three arguments unchanged and in the same order; a DecoderQueryException
        // from the lookup propagates to the caller.
        return MediaCodecUtil.d(z, str, z2);
    }

    @Override // com.facebook.react.bridge.queue.QueueThreadExceptionHandler
    public final void handleException(Exception exception) {
        // Wrapping in an unchecked RuntimeException lets the exception leave this void callback,
        // with the original kept as its cause.
        throw new RuntimeException(exception);
    }

    @Override
    public final void b(Exception exception) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void h(Object obj, FlagSet flagSet) {
    }

    public KindDispatcher(int i) {
        this.kind = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Kinds 27 and 28 have their own branches; every other kind, such as 0 or 29, treats the
        // input as a MediaPeriod.
        switch (this.kind) {
            case 27:
                ChunkSampleStream chunkSampleStream = (ChunkSampleStream) obj;
                return ImmutableList.M(chunkSampleStream.a);
            case 28:
                Extractor extractor = (Extractor) obj;
                // This first getClass() null-checks the input, so a null extractor throws
                // NullPointerException instead of producing a name.
                extractor.getClass();
                // The name comes from the runtime class, so each Extractor implementation reports
                // its own simple name.
                return extractor.getClass().getSimpleName();
            default:
                MediaPeriod mediaPeriod = (MediaPeriod) obj;
                ImmutableList immutableList = mediaPeriod.r().b;
                // The period's list is combined with a MultiPurposeAdapter built with 1 through
                // Lists.e, and ImmutableList.H builds the returned list from that result.
                return ImmutableList.H(Lists.e(new MultiPurposeAdapter(1), immutableList));
        }
    }

    @Override // io.intercom.android.sdk.store.Store.Selector
    public final Object transform(Object obj) {
        // Casts the store's value to State without a check and returns its programmatic carousel
        // state, so a value of another type throws ClassCastException.
        return ((State) obj).programmaticCarouselState();
    }

    @Override // androidx.media3.exoplayer.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm g(UUID uuid) {
        // Any failure is wrapped with its reason and then falls back to a dummy DRM.
        try {
            // The two catch blocks differ only in the reason code, 1 for an unsupported scheme and
            // 2 for any other exception, and each wrapped exception is caught again at once.
            return new FrameworkMediaDrm(uuid);
        } catch (UnsupportedSchemeException e2) {
            try {
                throw new UnsupportedDrmException(1, e2);
            } catch (UnsupportedDrmException unused) {
            }
        } catch (Exception e) {
            try {
                throw new UnsupportedDrmException(2, e);
            } catch (UnsupportedDrmException unused) {
            }
        }
        // Reached only when construction failed, because success returns above; callers therefore
        // always receive a non-null ExoMediaDrm.
        Log.d("Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new DummyExoMediaDrm();
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The cast runs before the switch, so a listener of the wrong type throws
        // ClassCastException whatever the kind.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Each kind from 1 to 17, and the default, only calls getClass() on the listener; that
        // throws NullPointerException on null and otherwise returns without calling any callback.
        switch (this.kind) {
            case 1:
                analyticsListener.getClass();
                return;
            case 2:
                analyticsListener.getClass();
                return;
            case 3:
                analyticsListener.getClass();
                return;
            case 4:
                analyticsListener.getClass();
                return;
            case 5:
                analyticsListener.getClass();
                return;
            case 6:
                analyticsListener.getClass();
                return;
            case 7:
                analyticsListener.getClass();
                return;
            case 8:
                analyticsListener.getClass();
                return;
            case 9:
                analyticsListener.getClass();
                return;
            case 10:
                analyticsListener.getClass();
                return;
            case 11:
                analyticsListener.getClass();
                return;
            case 12:
                analyticsListener.getClass();
                return;
            case 13:
                analyticsListener.getClass();
                return;
            case 14:
                analyticsListener.getClass();
                return;
            case 15:
                analyticsListener.getClass();
                return;
            case 16:
                analyticsListener.getClass();
                return;
            case 17:
                analyticsListener.getClass();
                return;
            default:
                analyticsListener.getClass();
                return;
        }
    }
}
