/*
 * Re-runs one of two composables with the stored list and selection callback whenever Compose
 * invokes it with a composer and a changed value. Kind 0 draws the input-field attachments and any
 * other kind draws the search panel. The incoming changed value must be an Integer but is
 * otherwise ignored; the stored changedFlags mask is used in its place.
 */
package app.telletix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.InputFieldAttachmentsKt;
import com.salesforce.android.smi.ui.internal.screens.options.components.SearchPanelKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AttachmentsOrSearchLambda
implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onSelect;
    public final int changedFlags;

    public AttachmentsOrSearchLambda(List items, int changedFlags, Function1 onSelect, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        block0: {
            int flags;
            int kind = this.kind;
            switch (kind) {
                default: {
                    composer = (Composer)composer;
                    ((Integer)changed).intValue();
                    flags = this.changedFlags;
                    // Setting bit 0 marks the call as forced, so stored flags of 6 become 7 before
                    // updateChangedFlags rewrites the mask for the restarted call.
                    kind = flags | 1;
                    flags = RecomposeScopeImplKt.updateChangedFlags(kind);
                    List items = this.items;
                    Function1 onSelect = this.onSelect;
                    SearchPanelKt.g(items, onSelect, (Composer)composer, flags);
                    break block0;
                }
                case 0: 
            }
            // Kind 0 falls out of its empty case to here and gets the same forced flags as the
            // search-panel path.
            composer = (Composer)composer;
            ((Integer)changed).intValue();
            flags = this.changedFlags;
            int forcedFlags = flags | 1;
            flags = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
            List items = this.items;
            Function1 onSelect = this.onSelect;
            InputFieldAttachmentsKt.a(items, onSelect, (Composer)composer, flags);
        }
        return Unit.INSTANCE;
    }
}
