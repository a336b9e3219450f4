/*
 * Runs SearchPanelKt.c again, passing it a ColumnScope, when Compose invokes this object with a
 * Composer and an Integer. The constructor captures the scope, the text, two lists, three
 * Function1 callbacks, a FocusRequester and the change mask. invoke passes them back in
 * constructor order and inserts the Composer before the mask.
 */
package ui.search.panel;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import com.salesforce.android.smi.ui.internal.screens.options.components.SearchPanelKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchColumnContent implements Function2 {
    public final ColumnScope columnScope;
    public final String text;
    public final List firstList;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final List secondList;
    public final Function1 thirdCallback;
    public final FocusRequester focusRequester;
    /**
     * Captured mask; invoke forces bit 0 before updateChangedFlags, so 8 becomes 9.
     */
    public final int changed;

    public SearchColumnContent(ColumnScope columnScope, String text, List firstList, Function1 firstCallback, Function1 secondCallback, List secondList, Function1 thirdCallback, FocusRequester focusRequester, int changed) {
        this.columnScope = columnScope;
        this.text = text;
        this.firstList = firstList;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.secondList = secondList;
        this.thirdCallback = thirdCallback;
        this.focusRequester = focusRequester;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Integer argument is unboxed but never used; only the captured state shapes the call.
        SearchPanelKt.c(this.columnScope, this.text, this.firstList, this.firstCallback, this.secondCallback, this.secondList, this.thirdCallback, this.focusRequester, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
