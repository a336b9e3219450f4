/*
 * Acts as a zero-argument factory whose type, fixed at construction, selects what invoke returns.
 * The results include React Native view manager maps and a feature-flag accessor, markdown helpers
 * and state holders, a pool, an HTTP client, or reflective handles into SQLiteDatabase. Many
 * branches build a new object on every call, so any caching is up to the caller. Several markdown
 * branches throw instead of returning, and an unknown type falls to the gesture handler map.
 */
package app.compose.providers;

import app.tasks.ViewManagerProvider;
import app.ui.markdown.ListBulletHandler;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.core.util.Pools;
import androidx.room.InvalidationTracker;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.facebook.imageutils.BitmapUtil;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlags;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsAccessor;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxAccessor;
import com.mikepenz.markdown.compose.ComposeLocalKt;
import com.mikepenz.markdown.compose.components.MarkdownComponentsKt;
import com.mikepenz.markdown.model.DefaultMarkdownAnnotator;
import com.mikepenz.markdown.model.DefaultMarkdownExtendedSpans;
import com.salesforce.android.smi.ui.ViewComponents;
import com.salesforce.android.smi.ui.internal.common.component.ViewComponentsCompositionProviderKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.EntryFocusState;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.LocalOpenToEntryStateKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.StreamingTextState;
import com.salesforce.android.smi.ui.internal.theme.SMIIconsKt;
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/** Supplies default values and lazily created instances, selected by type. */
public final class LazyProviderSupplier implements Function0 {
    /**
     * Types 0 to 28 have their own branches, and any other value returns the gesture handler map.
     */
    public final int type;

    public LazyProviderSupplier(int typeId) {
        this.type = typeId;
    }

    /**
     * The tracker is not stored, so this constructor behaves exactly like the one-argument form.
     */
    public LazyProviderSupplier(InvalidationTracker tracker, int typeId) {
        this.type = typeId;
    }

    @Override
    public final Object invoke() {
        int id = this.type;
        // Both reflection branches share this variable, and it starts as null, so a failed lookup
        // in either branch returns null.
        Method method = null;
        switch (id) {
            case 0: {
                // Reading a static field and discarding it, as many branches here do, only makes
                // sure that class is loaded and initialised first.
                BitmapUtil bitmapUtil = BitmapUtil.a;
                // A new pool with capacity 12 is created on every call.
                return new Pools.SynchronizedPool(12);
            }
            case 1: {
                ModuleSpec moduleSpecViewManager = ModuleSpec.Companion.viewManagerSpec(new ViewManagerProvider(0));
                // Builds a one-entry map whose view manager spec wraps ViewManagerProvider(0).
                return MapsKt.f(new kotlin.Pair("DebuggingOverlay", moduleSpecViewManager));
            }
            case 2: {
                DynamicProvidableCompositionLocal compositionLocal = ViewComponentsCompositionProviderKt.a;
                ViewComponents.a.getClass();
                return ViewComponents.Companion.b;
            }
            case 3: {
                ReactNativeFeatureFlagsAccessor reactNativeFeatureFlagsAccessor = ReactNativeFeatureFlags.a;
                return new ReactNativeFeatureFlagsCxxAccessor();
            }
            case 4:
                return Unit.a;
            case 5:
                return Unit.a;
            case 6:
                return Unit.a;
            case 7: {
                TriggerBasedInvalidationTracker.Companion companion = TriggerBasedInvalidationTracker.l;
                return Boolean.TRUE;
            }
            case 8: {
                DynamicProvidableCompositionLocal compositionLocal = LocalOpenToEntryStateKt.a;
                return new EntryFocusState(null);
            }
            case 9:
                return new StreamingTextState(0);
            case 10:
                return Unit.a;
            case 11: {
                FrameworkSQLiteDatabase.Companion companion = FrameworkSQLiteDatabase.b;
                // Any reflection failure leaves the result null.
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    // setAccessible lets later reflective calls invoke the method even if it is
                    // not public.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable ignored) {
                }
                return method;
            }
            case 12:
                // Any reflection failure leaves the result null.
                try {
                    FrameworkSQLiteDatabase.b.getClass();
                    // Resolves the Lazy at this point. If its value is null, or the method has no
                    // return type, the lookup is skipped and null is returned.
                    Method sessionMethod = (Method) ((Lazy) FrameworkSQLiteDatabase.N).getValue();
                    if (sessionMethod != null) {
                        Class returnType = sessionMethod.getReturnType();
                        if (returnType != null) {
                            Class intType = int.class;
                            Class[] parameterTypes = {intType, SQLiteTransactionListener.class, intType, CancellationSignal.class};
                            // The lookup matches only the exact four-parameter signature (int,
                            // SQLiteTransactionListener, int, CancellationSignal) on the class the
                            // session method returns.
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable ignored) {
                }
                return method;
            case 13: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                return new ListBulletHandler(0);
            }
            case 14: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                return new DefaultMarkdownAnnotator(null);
            }
            case 15: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                return new DefaultMarkdownExtendedSpans();
            }
            case 16: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                return MarkdownComponentsKt.b(null, null, 4194303);
            }
            case 17: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                // Types 17 and 19 to 24 never return a value: each one throws
                // IllegalStateException naming the missing local.
                throw new IllegalStateException("No local MarkdownAnimations");
            }
            case 18: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                // Passes 1 here, whereas type 13 builds ListBulletHandler(0).
                ListBulletHandler listBulletHandler = new ListBulletHandler(1);
                return listBulletHandler;
            }
            case 19: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                throw new IllegalStateException("CompositionLocal ReferenceLinkHandler not present");
            }
            case 20: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                throw new IllegalStateException("No local MarkdownColors");
            }
            case 21: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                throw new IllegalStateException("No local MarkdownTypography");
            }
            case 22: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                throw new IllegalStateException("No local Padding");
            }
            case 23: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                throw new IllegalStateException("No local MarkdownDimens");
            }
            case 24: {
                StaticProvidableCompositionLocal markdownLocal = ComposeLocalKt.a;
                throw new IllegalStateException("No local ImageTransformer");
            }
            case 25:
                return SnapshotStateKt.g(Boolean.FALSE);
            case 26:
                // Each call builds a separate OkHttpClient with its own connection pool, so
                // callers should keep the one they get.
                return new OkHttpClient();
            case 27:
                return SMIIconsKt.a;
            case 28: {
                SMIColorSchemes colorSchemes = new SMIColorSchemes(0);
                // Only the c field of a freshly built SMIColorSchemes(0) is returned.
                return colorSchemes.c;
            }
            default:
                // Pairs the gesture handler root view with ViewManagerProvider(18) and the button
                // with ViewManagerProvider(19).
                return MapsKt.g(new kotlin.Pair[]{new kotlin.Pair("RNGestureHandlerRootView", ModuleSpec.Companion.viewManagerSpec(new ViewManagerProvider(18))), new kotlin.Pair("RNGestureHandlerButton", ModuleSpec.Companion.viewManagerSpec(new ViewManagerProvider(19)))});
        }
    }
}
