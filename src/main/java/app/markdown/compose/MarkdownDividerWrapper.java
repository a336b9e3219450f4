/*
 * Holds the thickness, color, modifier and two bit sets for one MarkdownDividerKt.a call and
 * replays it whenever invoke gets a Composer. changedBits has its lowest bit set before going
 * through updateChangedFlags. defaultBits is forwarded untouched.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.mikepenz.markdown.compose.elements.MarkdownDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MarkdownDividerWrapper implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float thickness;
    public final int changedBits;
    public final int defaultBits;

    /**
     * All five constructor arguments are stored, and none of them is ignored.
     */
    public MarkdownDividerWrapper(float thickness, int changedBits, int defaultBits, long color, Modifier modifier) {
        this.modifier = modifier;
        this.color = color;
        this.thickness = thickness;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The argument order differs from the field order: thickness, processed flags,
        // defaultBits, color, composer and finally modifier. For example, changedBits 4 becomes 5
        // before updateChangedFlags.
        MarkdownDividerKt.a(this.thickness, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits, this.color, composer, this.modifier);
        return Unit.INSTANCE;
    }
}
