/*
 * Packs the arguments of one of two composable calls into a single Function2 and replays them on
 * invoke. Each constructor fixes kind and stores its values in shared untyped slots. invoke then
 * casts the slots back to the types that constructor accepted before calling either
 * FormMessageScreenKt.a or AsyncImageKt.c with the Composer. Both paths force bit 0 of the
 * captured flags before calling updateChangedFlags.
 */
package formscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;
import androidx.navigation.NavBackStackEntry;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImagePainter;

import com.salesforce.android.smi.ui.internal.SMIGlobalState;
import com.salesforce.android.smi.ui.internal.screens.form.FormMessageScreenKt;
import com.salesforce.android.smi.ui.internal.screens.form.FormMessageViewModel;
import com.salesforce.android.smi.ui.internal.screens.form.FormRouteShared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormScreenContentLambda implements Function2 {
    // 0: form message route, 1: async image content
    public final int kind;
    /**
     * The slots are typed Object because their meaning depends on kind, and a slot read under the
     * wrong kind would fail its cast. The two constructors prevent this by setting kind together
     * with the slots.
     */
    public final Object first;
    public final Object second;
    public final String label;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int flags;

    @Override
    public Object invoke(Object composer, Object changedInt) {
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The route call takes label in fifth position, after the retry callback, even
                // though it is stored apart from the numbered slots.
                FormMessageScreenKt.a(
                        (NavBackStackEntry) first,
                        (SMIGlobalState) second,
                        (FormRouteShared) third,
                        (Function0) fourth,
                        label,
                        (FormMessageViewModel) fifth,
                        (Composer) composer,
                        changed);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here, and only the second constructor sets a non-zero
            // kind, namely 1.
            default: {
                int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // For the image call, the content description in label goes third, between the
                // painter and the alignment.
                AsyncImageKt.c(
                        (Modifier) first,
                        (AsyncImagePainter) second,
                        label,
                        (Alignment) third,
                        (ContentScale) fourth,
                        (ColorFilter) fifth,
                        (Composer) composer,
                        i);
                return Unit.INSTANCE;
            }
        }
    }

    public FormScreenContentLambda(NavBackStackEntry entry, SMIGlobalState smiGlobalState, FormRouteShared formRouteShared, Function0 retry, String route, FormMessageViewModel viewModel, int flags) {
        this.kind = 0;
        this.first = entry;
        this.second = smiGlobalState;
        this.third = formRouteShared;
        this.fourth = retry;
        this.label = route;
        this.fifth = viewModel;
        this.flags = flags;
    }

    public FormScreenContentLambda(Modifier modifier, AsyncImagePainter painter, String contentDescription, Alignment alignment, ContentScale contentScale, ColorFilter colorFilter, int flags) {
        this.kind = 1;
        this.first = modifier;
        this.second = painter;
        this.label = contentDescription;
        this.third = alignment;
        this.fourth = contentScale;
        this.fifth = colorFilter;
        this.flags = flags;
    }
}
