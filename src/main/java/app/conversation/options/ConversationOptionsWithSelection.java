/*
 * Stores every argument of one ConversationOptionsRouteKt.b call, including the two flags, three
 * lists, a title and eight callbacks, and replays that call each time invoke receives a Composer.
 * The constructor keeps references, so the replay passes the same list and callback objects it was
 * given. Nothing is computed at construction time. All the work happens in invoke.
 */
package app.conversation.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRouteKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConversationOptionsWithSelection implements Function2 {
    public final boolean isEnabled;
    public final boolean isSelectable;
    public final List items;
    public final String title;
    public final List secondaryItems;
    public final Function1 onItemClick;
    public final Function1 onSwitchChange;
    public final Function1 onNavigate;
    public final List sectionItems;
    public final Function1 onSectionAction;
    public final Function0 onClose;
    public final Function1 onSelect;
    public final Function0 onReset;

    /**
     * Each field is assigned exactly as passed, with no copying or null checks. The trailing int
     * is accepted but never stored, so it cannot affect the replayed call.
     */
    public ConversationOptionsWithSelection(boolean isEnabled, boolean isSelectable, List items, String title, List secondaryItems, Function1 onItemClick, Function1 onSwitchChange, Function1 onNavigate, List sectionItems, Function1 onSectionAction, Function0 onClose, Function1 onSelect, Function0 onReset, int ignored) {
        this.isEnabled = isEnabled;
        this.isSelectable = isSelectable;
        this.items = items;
        this.title = title;
        this.secondaryItems = secondaryItems;
        this.onItemClick = onItemClick;
        this.onSwitchChange = onSwitchChange;
        this.onNavigate = onNavigate;
        this.sectionItems = sectionItems;
        this.onSectionAction = onSectionAction;
        this.onClose = onClose;
        this.onSelect = onSelect;
        this.onReset = onReset;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException if the first argument is not a Composer. The
        // statement after it only checks that the second argument is a non-null Integer, then
        // discards its value.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Arguments follow field order with the composer second to last. The changed value is
        // always updateChangedFlags(1), whatever integer arrived in changedArg.
        ConversationOptionsRouteKt.b(this.isEnabled, this.isSelectable, this.items, this.title, this.secondaryItems, this.onItemClick, this.onSwitchChange, this.onNavigate, this.sectionItems, this.onSectionAction, this.onClose, this.onSelect, this.onReset, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
