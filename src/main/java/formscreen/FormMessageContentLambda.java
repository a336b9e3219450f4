/*
 * Captures the arguments of one FormMessageScreen call and replays them when invoked with a
 * Composer.
 */
package formscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.form.FormMessageScreenKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormMessageContentLambda
        implements Function2 {
    public final String label;
    public final boolean enabled;
    public final float weight;
    public final Pair selection;
    public final Function0 onSubmit;
    public final Function1 onChange;
    public final int flags;

    /**
     * The passed int is not read; in its place go the captured flags with bit 0 forced on, passed
     * through updateChangedFlags, so flags of 0 become 1.
     */
    @Override
    public Object invoke(Object composer, Object changedInt) {
        FormMessageScreenKt.FormMessageScreen(
                label,
                enabled,
                weight,
                selection,
                onSubmit,
                onChange,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }

    public FormMessageContentLambda(
            String conversationId,
            boolean isConnected,
            float screenPadding,
            Pair formMessage,
            Function0 onSubmit,
            Function1 onNavigate,
            int flags) {
        // Constructor parameters land in differently named fields: conversationId in label,
        // isConnected in enabled, screenPadding in weight, formMessage in selection and onNavigate
        // in onChange. invoke passes them on in this same order.
        this.label = conversationId;
        this.enabled = isConnected;
        this.weight = screenPadding;
        this.selection = formMessage;
        this.onSubmit = onSubmit;
        this.onChange = onNavigate;
        this.flags = flags;
    }
}
