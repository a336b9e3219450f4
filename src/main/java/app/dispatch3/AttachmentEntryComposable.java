/*
 * Holds the arguments of one of two composable calls so Compose can run that call again with the
 * Composer it passes to invoke. Both constructors fill the same five fields, and invoke casts
 * leading and trailing back to the types that constructor stored. It then re-issues either
 * AttachmentEntry or DorveNoFormContainer and returns Unit.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.AttachmentEntryKt;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoContainerKt;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoViewMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The constructor used fixes the variant: 0 calls AttachmentEntryKt.a and 1 calls
 * DorveNoContainerKt.c. Other values are never set.
 */
public final class AttachmentEntryComposable implements Function2 {
    public final int variant;
    public final boolean flag;
    /**
     * A String entry id for variant 0 and a Modifier for variant 1; the cast in invoke must match
     * the constructor that ran, or it throws ClassCastException.
     */
    public final Object leading;
    public final List items;
    /**
     * A String description for variant 0 and a DorveNoViewMode for variant 1.
     */
    public final Object trailing;

    public AttachmentEntryComposable(int i, String entryId, String description, List attachments, boolean isLocallyOwnedEntry) {
        this.variant = 0;
        this.flag = isLocallyOwnedEntry;
        this.leading = entryId;
        this.items = attachments;
        this.trailing = description;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // obj must be a Composer and obj2 a non-null Number, otherwise the cast or
                // unboxing throws before any composable runs.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                AttachmentEntryKt.AttachmentEntry(this.flag, (String) this.leading, this.items, (String) this.trailing, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Reached for every variant other than 0; here flag carries the enabled value and
                // items the visible field list.
                DorveNoContainerKt.DorveNoFormContainer((Modifier) this.leading, this.items, this.flag, (DorveNoViewMode) this.trailing, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    public AttachmentEntryComposable(Modifier modifier, List visibleFields, boolean enabled, DorveNoViewMode viewMode, int i) {
        this.variant = 1;
        this.leading = modifier;
        this.items = visibleFields;
        this.flag = enabled;
        this.trailing = viewMode;
    }
}
