/*
 * Captures the label, role, flag, size and text style of one ParticipantAvatarKt.e call along with
 * its changed and defaults ints. It replays that call whenever invoke receives a Composer.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType;
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParticipantAvatarRenderLambda implements Function2 {
    public final String label;
    public final ParticipantRoleType roleType;
    public final boolean enabled;
    public final float size;
    public final TextStyle textStyle;
    /**
     * The original changed mask. invoke sets its low bit before updateChangedFlags, so 0 becomes 1
     * and 4 becomes 5.
     */
    public final int changed;
    /**
     * Passed to ParticipantAvatarKt.e unchanged as the last argument.
     */
    public final int defaults;

    public ParticipantAvatarRenderLambda(String label, ParticipantRoleType roleType, boolean enabled, float size, TextStyle textStyle, int changed, int defaults) {
        this.label = label;
        this.roleType = roleType;
        this.enabled = enabled;
        this.size = size;
        this.textStyle = textStyle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object arg) {
        // The Composer arrives as an Object and is cast, so anything other than a Composer throws
        // ClassCastException.
        ParticipantAvatarKt.e(this.label, this.roleType, this.enabled, this.size, this.textStyle, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
