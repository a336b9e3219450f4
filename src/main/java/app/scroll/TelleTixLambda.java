/*
 * Captures every argument of TelleTixKt.a, which is fourteen values plus two changed words, and
 * replays that call with the Composer passed to invoke. The fields are final and set only in the
 * constructor, so each invocation repeats the same call with the same values and callbacks.
 */
package app.scroll;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.paging.compose.LazyPagingItems;

import com.salesforce.android.smi.ui.ChatFeedEntry;
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.TelleTixKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TelleTixLambda implements Function2 {
    public final ColumnScope columnScope;
    public final long color;
    public final LazyPagingItems lazyPagingItems;
    public final ChatFeedEntry.ProgressIndicatorModel progressIndicatorModel;
    public final int count;
    public final NetworkIndicatorManager.NetworkIndicatorState networkIndicatorState;
    public final boolean enabled;
    public final String text;
    public final ChatFeedEntry telleTixEntry;
    public final boolean visible;
    public final Function1 onEntryClick;
    public final Function1 onNavigate;
    public final Function1 onAction;
    public final Function1 onEvent;
    /**
     * Two changed words are kept because the call takes two. Only changed receives the extra bit 1
     * before conversion.
     */
    public final int changed;
    public final int changed1;

    public TelleTixLambda(ColumnScope columnScope, long color, LazyPagingItems lazyPagingItems, ChatFeedEntry.ProgressIndicatorModel progressIndicatorModel, int count, NetworkIndicatorManager.NetworkIndicatorState networkIndicatorState, boolean enabled, String text, ChatFeedEntry telleTixEntry, boolean visible, Function1 onEntryClick, Function1 onNavigate, Function1 onAction, Function1 onEvent, int changed, int changed1) {
        this.columnScope = columnScope;
        this.color = color;
        this.lazyPagingItems = lazyPagingItems;
        this.progressIndicatorModel = progressIndicatorModel;
        this.count = count;
        this.networkIndicatorState = networkIndicatorState;
        this.enabled = enabled;
        this.text = text;
        this.telleTixEntry = telleTixEntry;
        this.visible = visible;
        this.onEntryClick = onEntryClick;
        this.onNavigate = onNavigate;
        this.onAction = onAction;
        this.onEvent = onEvent;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // OR-ing in 1 sets the lowest bit of the first word. For a stored changed of 4,
        // updateChangedFlags receives 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second word goes through updateChangedFlags with no bit added, so a stored 0 is
        // converted as 0.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The argument order must match TelleTixKt.a's parameter list exactly, because the four
        // Function1 callbacks share one type and a swap among them would still compile.
        TelleTixKt.a(this.columnScope, this.color, this.lazyPagingItems, this.progressIndicatorModel, this.count, this.networkIndicatorState, this.enabled, this.text, this.telleTixEntry, this.visible, this.onEntryClick, this.onNavigate, this.onAction, this.onEvent, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
