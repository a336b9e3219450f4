/*
 * Bundles several single-method callback interfaces into one class, so that one instance can serve
 * a Compose color space, media3 playback and extraction, Firebase component registration, a Play
 * Services task chain or React Native. The integer mode is fixed at construction, and each
 * interface method reads it in its own switch to pick a branch. A mode that a method does not list
 * falls to that method's default branch. apply, createUIManager and invoke ignore the mode
 * entirely, and nothing changes after construction.
 */
package app.colorspace.adapters;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.UIManagerProvider;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.nio.charset.Charset;

/** Single-method interface implementations for Compose, media3, Firebase and React Native, selected by mode. */
public final class MultiFunctionAdapter implements
        DoubleFunction,
        Transformer,
        UIManagerProvider,
        ComponentFactory,
        ExtractorsFactory,
        ListenerSet.Event,
        TextInclusionStrategy,
        SuccessContinuation {
    /**
     * The same number means something different in each method, so one instance only acts as
     * intended for the method whose cases it was chosen for.
     */
    public final int mode;

    public MultiFunctionAdapter(int id) {
        this.mode = id;
    }

    /**
     * Mode 22 calls parent.f with child. Every other mode passes parent.b() to child.a. The
     * Companion reads exist only to load TextInclusionStrategy's companion class.
     */
    @Override
    public boolean a(Rect parent, Rect child) {
        switch (this.mode) {
            case 22: {
                TextInclusionStrategy.Companion companion = TextInclusionStrategy.Companion.a;
                return parent.f(child);
            }
            default: {
                TextInclusionStrategy.Companion companion = TextInclusionStrategy.Companion.a;
                return child.a(parent.b());
            }
        }
    }

    /**
     * Casts the input to CrashlyticsReport, so any other type throws ClassCastException. The
     * report is encoded with the JSON transform and returned as the string's UTF-8 bytes.
     */
    @Override
    public Object apply(Object obj) {
        CrashlyticsReport report = (CrashlyticsReport) obj;
        DataTransportCrashlyticsReportSender.b.getClass();
        return CrashlyticsReportJsonTransform.a.encode(report).getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Modes 10, 11 and 12 reach three different TransportRegistrar factories, and mode 18 reaches
     * the dynamic-links registrar. Any other mode silently builds through
     * FirebaseInstallationsRegistrar rather than failing.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (this.mode) {
            case 10:
                return TransportRegistrar.c(container);
            case 11:
                return TransportRegistrar.b(container);
            case 12:
                return TransportRegistrar.a(container);
            case 18:
                return FirebaseDynamicLinkRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    /**
     * Returns null for every mode; reading ReactNativeHost.c only loads that class.
     */
    @Override
    public UIManager createUIManager(ReactApplicationContext context) {
        int hostField = ReactNativeHost.c;
        return null;
    }

    /**
     * Every branch returns Tasks.e(null), so the input never affects the result. Mode 25 and the
     * default still cast the input to FetchResponse, which throws ClassCastException for any other
     * non-null type, while mode 24 accepts anything.
     */
    @Override
    public Task then(Object obj) {
        switch (this.mode) {
            case 24: {
                return Tasks.e(null);
            }
            case 25: {
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.e(null);
            }
            default: {
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.e(null);
            }
        }
    }

    /**
     * Modes 0 and 1 work on the magnitude and restore the sign with Math.copySign, so negative
     * inputs mirror positive ones. Modes 2 to 5 pass fixed parameter sets to ColorSpaces helpers,
     * and any other mode returns the input unchanged.
     */
    @Override
    public double e(double arg) {
        switch (this.mode) {
            case 0: {
                ColorSpaces.a.getClass();
                double abs = arg < 0.0d ? -arg : arg;
                // Mode 0 inverts mode 1. Its threshold 0.0031308 is 0.04045 × 0.0773994, its
                // linear branch divides by that same factor, and its power branch uses the
                // exponent 1/2.4, then removes the offset and scale.
                return Math.copySign(abs >= 0.0031308049535603718d ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : abs / 0.07739938080495357d, arg);
            }
            case 1: {
                ColorSpaces.a.getClass();
                double abs = arg < 0.0d ? -arg : arg;
                // Example: 0.02 is below 0.04045, so it gives 0.02 × 0.0773994 ≈ 0.00155, and
                // -0.02 gives -0.00155. Mode 0 maps 0.00155 back to about 0.02.
                return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, arg);
            }
            case 2: {
                ColorSpaces.a.getClass();
                return ColorSpaces.b(ColorSpaces.d, arg);
            }
            case 3: {
                ColorSpaces.a.getClass();
                return ColorSpaces.a(ColorSpaces.d, arg);
            }
            case 4: {
                ColorSpaces.a.getClass();
                return ColorSpaces.d(ColorSpaces.e, arg);
            }
            case 5: {
                ColorSpaces.a.getClass();
                return ColorSpaces.c(ColorSpaces.e, arg);
            }
            default: {
                Rgb.Companion companion = Rgb.r;
                return arg;
            }
        }
    }

    /**
     * Each call returns a new one-element array holding a new extractor, so no extractor is shared
     * between calls. Modes 13 to 17 give AC-3, AC-4, ADTS, PS and TS, and any other mode gives
     * WAV.
     */
    @Override
    public Extractor[] createExtractors() {
        switch (this.mode) {
            case 13: {
                return new Extractor[]{new Ac3Extractor()};
            }
            case 14: {
                return new Extractor[]{new Ac4Extractor()};
            }
            case 15: {
                return new Extractor[]{new AdtsExtractor()};
            }
            case 16: {
                return new Extractor[]{new PsExtractor()};
            }
            case 17: {
                return new Extractor[]{new TsExtractor(1, 1, SubtitleParser.Factory.a, new TimestampAdjuster(0L), new DefaultTsPayloadReaderFactory(0))};
            }
            default: {
                return new Extractor[]{new WavExtractor()};
            }
        }
    }

    /**
     * Casts the target to Player.Listener, so this event must only be dispatched to such listeners
     * or a ClassCastException is thrown. It then calls l(1) on the listener.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).l(1);
    }
}
