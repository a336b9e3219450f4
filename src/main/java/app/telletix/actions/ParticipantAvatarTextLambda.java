/*
 * Holds a text, a size and a TextStyle, and when invoked with a Composer passes them to
 * ParticipantAvatarKt.a with flags derived from 1, returning Unit.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParticipantAvatarTextLambda implements Function2 {
    public final float size;
    public final String text;
    public final TextStyle textStyle;

    /**
     * The arguments arrive as text, size and style, an order that differs from the fields, and the
     * trailing int is not kept.
     */
    public ParticipantAvatarTextLambda(String str, float f, TextStyle textStyle, int i) {
        this.size = f;
        this.text = str;
        this.textStyle = textStyle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        ParticipantAvatarKt.a(this.text, this.size, this.textStyle, composer, flags);
        return Unit.INSTANCE;
    }
}
