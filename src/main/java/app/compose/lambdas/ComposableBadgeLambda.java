/*
 * Composable lambda taking a Composer and a changed mask, whose kind picks the composable it
 * calls. Kind 0 draws InternalMarkdownTableKt.TableRow and kind 1 draws
 * NotificationBadgeKt.NotificationBadge, each with the arguments captured by its matching
 * constructor.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.common.markdown.components.InternalMarkdownTableKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.NotificationBadgeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.intellij.markdown.ast.ASTNode;

public final class ComposableBadgeLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * number and flags swap roles by kind. For kind 0, number is the mask passed through
     * updateChangedFlags and flags goes through unchanged. For kind 1, number is a plain argument
     * and flags is the mask.
     */
    public final int number;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object changed) {
        int intValue = ((Number) changed).intValue();
        switch (kind) {
            case 0:
                // The mask gets its lowest bit set before updateChangedFlags; for example, number
                // 6 becomes 6 | 1 = 7.
                InternalMarkdownTableKt.TableRow((String) first, (ASTNode) second, flag, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(number | 1), flags);
                break;
            default:
                NotificationBadgeKt.NotificationBadge(flag, number, (Modifier) first, (Function0) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    public ComposableBadgeLambda(String header, ASTNode matrix, boolean flag, int number, int flags) {
        this.kind = 0;
        this.first = header;
        this.second = matrix;
        this.flag = flag;
        this.number = number;
        this.flags = flags;
    }

    public ComposableBadgeLambda(boolean flag, int number, Modifier modifier, Function0 action, int flags) {
        this.kind = 1;
        this.flag = flag;
        this.number = number;
        this.first = modifier;
        this.second = action;
        this.flags = flags;
    }
}
