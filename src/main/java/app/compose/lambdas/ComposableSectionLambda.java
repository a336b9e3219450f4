/*
 * Composable lambda holding one value whose type depends on kind. Kind 0 passes a
 * MarkdownComponentModel to the markdown table, kind 1 a String to a system message entry, and
 * other kinds a DorveNoViewMode to a title.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.mikepenz.markdown.compose.components.MarkdownComponentModel;
import com.salesforce.android.smi.ui.internal.common.markdown.components.InternalMarkdownTableKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.SystemMessageTextEntryKt;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoViewMode;
import com.salesforce.android.smi.ui.internal.screens.dorveno.components.DorveNoTitleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSectionLambda implements Function2 {
    public final int kind;
    public final Object value;
    public final int flags;

    /**
     * Parameters come as flags, kind, value, an order unlike the fields, so callers must pass the
     * mask first.
     */
    public ComposableSectionLambda(int flags, int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) changed).intValue();
        switch (kind) {
            case 0:
                // Every branch sets the mask's lowest bit before RecomposeScopeImplKt.a; for
                // example, flags 2 becomes 2 | 1 = 3.
                InternalMarkdownTableKt.a((MarkdownComponentModel) value, composer, RecomposeScopeImplKt.a(flags | 1));
                break;
            case 1:
                SystemMessageTextEntryKt.b((String) value, composer, RecomposeScopeImplKt.a(flags | 1));
                break;
            // Every kind other than 0 and 1 lands here, so value must be a DorveNoViewMode.
            default:
                DorveNoTitleKt.a((DorveNoViewMode) value, composer, RecomposeScopeImplKt.a(flags | 1));
                break;
        }
        return Unit.a;
    }
}
