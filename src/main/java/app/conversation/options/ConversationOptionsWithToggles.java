/*
 * Stores every argument of one ConversationOptionsRouteKt.c call, including the two flags, three
 * lists, a title and six callbacks ending in confirm and cancel. Each time invoke receives a
 * Composer it re-issues that call. The constructor only keeps references, so the replay uses the
 * same lists and callbacks it was given.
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

public final class ConversationOptionsWithToggles implements Function2 {
    public final boolean isMuted;
    public final boolean isPinned;
    public final List items;
    public final String title;
    public final List secondaryItems;
    public final Function1 onItemClick;
    public final Function1 onSwitchChange;
    public final Function1 onNavigate;
    public final List sectionItems;
    public final Function1 onSectionAction;
    public final Function0 onConfirm;
    public final Function0 onCancel;

    /**
     * Fields are assigned straight from the parameters. The final int parameter is not kept
     * anywhere and has no effect on invoke.
     */
    public ConversationOptionsWithToggles(boolean isMuted, boolean isPinned, List items, String title, List secondaryItems, Function1 onItemClick, Function1 onSwitchChange, Function1 onNavigate, List sectionItems, Function1 onSectionAction, Function0 onConfirm, Function0 onCancel, int ignored) {
        this.isMuted = isMuted;
        this.isPinned = isPinned;
        this.items = items;
        this.title = title;
        this.secondaryItems = secondaryItems;
        this.onItemClick = onItemClick;
        this.onSwitchChange = onSwitchChange;
        this.onNavigate = onNavigate;
        this.sectionItems = sectionItems;
        this.onSectionAction = onSectionAction;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument fails this cast with ClassCastException. The following
        // statement rejects a null or non-Integer second argument and otherwise ignores its value.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are built from the constant 1, not from changedArg, so every replay passes the
        // same changed value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order matches the field order, followed by the composer and then the
        // computed flags.
        ConversationOptionsRouteKt.c(this.isMuted, this.isPinned, this.items, this.title, this.secondaryItems, this.onItemClick, this.onSwitchChange, this.onNavigate, this.sectionItems, this.onSectionAction, this.onConfirm, this.onCancel, composer, flags);
        return Unit.INSTANCE;
    }
}
