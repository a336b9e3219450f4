/*
 * Adapts a Kotlin two-argument function into Android's Layout.TextInclusionStrategy:
 * isSegmentInside calls transform with the segment bounds and the area, in that order, and unboxes
 * its result.
 */
package app.text.layout;

import android.graphics.RectF;
import android.text.Layout;

import androidx.compose.ui.text.android.AndroidLayoutApi34;

import kotlin.jvm.functions.Function2;

public final class InclusionStrategyAdapter implements Layout.TextInclusionStrategy {
    public final Function2 transform;

    public InclusionStrategyAdapter(Function2 function2) {
        this.transform = function2;
    }

    @Override // android.text.Layout.TextInclusionStrategy
    public final boolean isSegmentInside(RectF rectF, RectF rectF2) {
        AndroidLayoutApi34 layoutApi = AndroidLayoutApi34.a;
        // transform must return a non-null Boolean; any other result fails on the cast or the
        // unboxing.
        return ((Boolean) this.transform.invoke(rectF, rectF2)).booleanValue();
    }
}
