/*
 * Stores the arguments of one of two image composable calls and replays it when Compose invokes it
 * with a Composer. The constructor used fixes mode: the coil AsyncImageState constructor sets 0
 * and replays SubcomposeAsyncImageKt.b with a Function3 content slot, while the coil3 internal
 * AsyncImageState constructor sets 1 and replays coil3 AsyncImageKt.a with a ColorFilter. model
 * and contentOrColorFilter are typed Object to hold either variant, so the casts in invoke rely on
 * mode matching the constructor that filled them.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageState;
import coil.compose.SubcomposeAsyncImageKt;

import coil3.compose.AsyncImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ImageComposable implements Function2 {
    public final float alpha;
    public final Alignment alignment;
    public final int changed;
    public final int changed1;
    public final String contentDescription;
    public final ContentScale contentScale;
    public final Modifier modifier;
    /**
     * A coil AsyncImageState in mode 0, a coil3 internal AsyncImageState in mode 1.
     */
    public final Object model;
    // Function3 content in mode 0, ColorFilter in mode 1
    public final Object contentOrColorFilter;
    public final int filterQuality;
    public final Function1 onLoading;
    public final Function1 onSuccess;
    /**
     * Only the constructors set this, to 0 or 1, and invoke sends any nonzero value to the coil3
     * branch.
     */
    public final int mode;

    /**
     * Argument order differs from the other constructor: the ColorFilter comes before
     * filterQuality, the same order coil3 AsyncImageKt.a takes them.
     */
    public ImageComposable(coil3.compose.internal.AsyncImageState asyncImageState, String str, Modifier modifier, Function1 function1, Function1 function12, Alignment alignment, ContentScale contentScale, float f, ColorFilter colorFilter, int i, int i2, int i3) {
        this.mode = 1;
        this.model = asyncImageState;
        this.contentDescription = str;
        this.modifier = modifier;
        this.onLoading = function1;
        this.onSuccess = function12;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.contentOrColorFilter = colorFilter;
        this.filterQuality = i;
        this.changed = i2;
        this.changed1 = i3;
    }

    /**
     * Here filterQuality precedes the Function3 content lambda, and no ColorFilter is taken.
     */
    public ImageComposable(AsyncImageState asyncImageState, String str, Modifier modifier, Function1 function1, Function1 function12, Alignment alignment, ContentScale contentScale, float f, int i, Function3 function3, int i2, int i3) {
        this.mode = 0;
        this.model = asyncImageState;
        this.contentDescription = str;
        this.modifier = modifier;
        this.onLoading = function1;
        this.onSuccess = function12;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.filterQuality = i;
        this.contentOrColorFilter = function3;
        this.changed = i2;
        this.changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i = this.changed;
                // Bit 0 forces the replayed call to run rather than skip; changed1 is converted
                // without it because it is a second mask, not a restart request.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // Both casts hold because the mode 0 constructor is the one that stores a coil
                // AsyncImageState and a Function3.
                SubcomposeAsyncImageKt.b((AsyncImageState) this.model, this.contentDescription, this.modifier, this.onLoading, this.onSuccess, this.alignment, this.contentScale, this.alpha, this.filterQuality, (Function3) this.contentOrColorFilter, composer, updatedChanged, updatedChanged1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = this.changed;
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                int updatedChanged3 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // The coil3 call takes alpha and the ColorFilter before filterQuality, matching
                // the order this mode's constructor received them.
                AsyncImageKt.a((coil3.compose.internal.AsyncImageState) this.model, this.contentDescription, this.modifier, this.onLoading, this.onSuccess, this.alignment, this.contentScale, this.alpha, (ColorFilter) this.contentOrColorFilter, this.filterQuality, composer2, updatedChanged2, updatedChanged3);
                return Unit.INSTANCE;
        }
    }
}
