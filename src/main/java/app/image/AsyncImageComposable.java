/*
 * Holds every argument of one coil AsyncImageKt.a call so Compose can replay it as a function of a
 * Composer and an Int. Each invoke ignores the Int's value, refreshes the stored change and
 * default masks with updateChangedFlags, and calls AsyncImageKt.a again with the saved state,
 * description, modifier, callbacks, alignment, scale, color filter and filter quality.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImageState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AsyncImageComposable implements Function2 {
    /**
     * Change mask recorded when the call was first made; it is converted again on every invoke and
     * never modified.
     */
    public final int changed;
    public final String contentDescription;
    public final int defaults;
    public final AsyncImageState state;
    public final Modifier modifier;
    public final Function1 onLoading;
    public final Function1 onSuccess;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final ColorFilter colorFilter;
    public final int filterQuality;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int debugRole3 = this.changed;
        // Setting bit 0 marks the replayed call as forced so it runs instead of being skipped, and
        // updateChangedFlags adapts the other stored bits to a call made from outside the original
        // parent.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(debugRole3 | 1);
        // The defaults mask goes through the same conversion without bit 0, since it only records
        // which parameters took default values.
        int updatedDefaults = RecomposeScopeImplKt.updateChangedFlags(this.defaults);
        AsyncImageKt.a(this.state, this.contentDescription, this.modifier, this.onLoading, this.onSuccess, this.alignment, this.contentScale, this.colorFilter, this.filterQuality, composer, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }

    public AsyncImageComposable(AsyncImageState asyncImageState, String str, Modifier modifier, Function1 function1, Function1 function12, Alignment alignment, ContentScale contentScale, ColorFilter colorFilter, int i, int i2, int i3) {
        this.state = asyncImageState;
        this.contentDescription = str;
        this.modifier = modifier;
        this.onLoading = function1;
        this.onSuccess = function12;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.filterQuality = i;
        this.changed = i2;
        this.defaults = i3;
    }
}
