/*
 * Two-argument function holding every argument of an action-button call that takes a ButtonColors
 * object and a button shape. Invoking it with a Composer repeats the call through
 * ActionButtonKt.ActionButton with those stored values, passing the changed mask through
 * updateChangedFlags and the defaults mask unchanged.
 */
package app.telletix.actions;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import com.salesforce.android.smi.ui.internal.common.component.ActionButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonComposable implements Function2 {
    public final int changed;
    public final int defaults;
    public final BorderStroke border;
    public final Shape buttonShape;
    /**
     * Colors come as one ButtonColors value, whereas ActionButtonAltComposable keeps separate long
     * colors.
     */
    public final ButtonColors buttonColors;
    public final PaddingValues contentPadding;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String title;
    public final TextStyle titleStyle;

    /**
     * Only references are stored; null or mutable arguments reach ActionButton exactly as given.
     */
    public ActionButtonComposable(Modifier modifier, String title, boolean isEnabled, ButtonColors buttonColors, TextStyle titleStyle, Shape buttonShape, BorderStroke border, boolean isSelected, PaddingValues contentPadding, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.isEnabled = isEnabled;
        this.buttonColors = buttonColors;
        this.titleStyle = titleStyle;
        this.buttonShape = buttonShape;
        this.border = border;
        this.isSelected = isSelected;
        this.contentPadding = contentPadding;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting fails with ClassCastException if the first argument is not a Composer or the
        // second is not a Number.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A stored changed of 0 reaches updateChangedFlags as 1, since the lowest bit is always
        // ORed in.
        ActionButtonKt.ActionButton(this.modifier, this.title, this.isEnabled, this.buttonColors, this.titleStyle, this.buttonShape, this.border, this.isSelected, this.contentPadding, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
