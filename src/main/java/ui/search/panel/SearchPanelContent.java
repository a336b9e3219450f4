/*
 * Replays a SearchPanelKt.SearchPanel call for Compose. The fields hold every argument: a
 * modifier, two lists, a text, three callbacks, a flag and a nested Function2 content, plus the
 * change mask and defaults. invoke hands them over in the same order as the constructor takes
 * them, adding the Composer.
 */
package ui.search.panel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.screens.options.components.SearchPanelKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchPanelContent implements Function2 {
    public final Modifier modifier;
    public final List firstList;
    public final String text;
    public final List secondList;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final boolean flag;
    /**
     * content is itself a Function2 and is passed on as a value, not invoked by this class.
     */
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public SearchPanelContent(Modifier modifier, List firstList, String text, List secondList, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, boolean flag, Function2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.firstList = firstList;
        this.text = text;
        this.secondList = secondList;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on the captured mask, so changed 0 gives 1; defaults follows the
        // Composer and flags unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SearchPanelKt.SearchPanel(this.modifier, this.firstList, this.text, this.secondList, this.firstCallback, this.secondCallback, this.thirdCallback, this.flag, this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
