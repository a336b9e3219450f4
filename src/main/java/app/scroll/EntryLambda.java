/*
 * Wraps four different composable calls behind one Function2, so each can be replayed with the
 * Composer it receives. Each call takes a stored object plus the boolean flag. Kind 0 passes a
 * ComposedEntryModel, 1 a NetworkIndicatorState, 2 a ProgressIndicatorModel, and any other kind a
 * Function0 for TelleTixInputBarKt.e. Every call gets updateChangedFlags(1) as its changed bits.
 */
package app.scroll;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.ChatFeedEntry;
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry;
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposedEntryContainerKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.ServiceUnavailableBannerKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.ProgressIndicatorEntryKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.TelleTixInputBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EntryLambda implements Function2 {
    /**
     * The caller sets kind in the first constructor, so it must pass a kind whose expected type
     * matches value. A mismatch throws ClassCastException, but only when invoked. All values above
     * 2 reach the default branch.
     */
    public final int kind;
    public final Object value;
    public final boolean isUser;

    public EntryLambda(Object value, boolean isUser, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.isUser = isUser;
    }

    /**
     * Fixes kind to 3, which reaches the default branch, so value always holds the Function0 that
     * branch casts.
     */
    public EntryLambda(boolean isUser, Function0 function0, int changed) {
        this.kind = 3;
        this.isUser = isUser;
        this.value = function0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                InternalTelleTixEntry.ComposedEntryModel composedEntryModel = (InternalTelleTixEntry.ComposedEntryModel) this.value;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                ComposedEntryContainerKt.d(composedEntryModel, this.isUser, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                NetworkIndicatorManager.NetworkIndicatorState networkIndicatorState = (NetworkIndicatorManager.NetworkIndicatorState) this.value;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                ServiceUnavailableBannerKt.a(networkIndicatorState, this.isUser, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                ChatFeedEntry.ProgressIndicatorModel progressIndicatorModel = (ChatFeedEntry.ProgressIndicatorModel) this.value;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                ProgressIndicatorEntryKt.b(progressIndicatorModel, this.isUser, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Function0 function0 = (Function0) this.value;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                TelleTixInputBarKt.e(this.isUser, function0, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
