/*
 * Captures one call of coil's SubcomposeAsyncImageKt.c, with its scope, painter, modifier,
 * description, alignment, scale, alpha and enabled flag, so Compose can replay it through invoke
 * with a Composer and an Int. On each replay the stored change mask gets bit 0 set and passes
 * through updateChangedFlags before the call. Unlike the other image wrappers, no defaults mask is
 * stored or passed.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.SubcomposeAsyncImageKt;
import coil.compose.SubcomposeAsyncImageScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubcomposeAsyncImageComposable implements Function2 {
    public final float alpha;
    public final Alignment alignment;
    public final int changed;
    public final String contentDescription;
    public final ContentScale contentScale;
    /**
     * Passed through unchanged to SubcomposeAsyncImageKt.c; this class never reads it otherwise.
     */
    public final boolean enabled;
    public final Modifier modifier;
    public final Painter painter;
    public final SubcomposeAsyncImageScope scope;

    public SubcomposeAsyncImageComposable(SubcomposeAsyncImageScope subcomposeAsyncImageScope, Modifier modifier, Painter painter, String str, Alignment alignment, ContentScale contentScale, float f, boolean z, int i) {
        this.scope = subcomposeAsyncImageScope;
        this.modifier = modifier;
        this.painter = painter;
        this.contentDescription = str;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int debugRole3 = this.changed;
        // Setting bit 0 makes the replayed call run instead of skipping; updateChangedFlags adapts
        // the remaining stored bits to a call made from a restart.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(debugRole3 | 1);
        SubcomposeAsyncImageKt.c(this.scope, this.modifier, this.painter, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.enabled, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
