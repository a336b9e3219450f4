/*
 * Holds a deferred composable call made of two generic slots and a boolean, and invoke dispatches
 * on kind to one of four rendering functions. The first constructor sets kind 2 for a pair of
 * strings, and the second sets kind 3 for icons plus a composable lambda. The third constructor
 * takes kind from its last argument and stores a modifier for cases 0 and 1. None of the
 * constructors store their int n argument. Each branch casts the slots back, checks the Integer
 * argument's type only by casting it, and passes along a flag value that RecomposeScopeImplKt.a
 * computes from a constant.
 */
package app.chatui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset;
import com.salesforce.android.smi.ui.internal.common.markdown.MarkdownRootKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.CarouselEntryKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.FormMessageEntryKt;
import com.salesforce.android.smi.ui.internal.theme.SMIIcons;
import com.salesforce.android.smi.ui.internal.theme.SMIThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatEntryContentLambda implements Function2 {
    public final Object primary;
    public final Object secondary;
    public final boolean enabled;
    public final int kind;

    /**
     * The arguments are stored crossed: string goes into secondary and usr into primary. The kind
     * 2 branch reads them back in the same crossed order, so FormMessageEntryKt.a receives string
     * first and usr second.
     */
    public ChatEntryContentLambda(String string, String usr, int n, boolean enabled) {
        this.kind = 2;
        this.secondary = string;
        this.primary = usr;
        this.enabled = enabled;
    }

    public ChatEntryContentLambda(SMIIcons sMIIcons, boolean enabled, ComposableLambdaImpl composableLambdaImpl, int n) {
        this.kind = 3;
        this.primary = sMIIcons;
        this.enabled = enabled;
        this.secondary = composableLambdaImpl;
    }

    /**
     * The last parameter becomes kind. Only 0 and 1 match what this constructor stores, a Modifier
     * plus a String or an image asset. With any other value, the later branches would cast the
     * Modifier in primary to String or SMIIcons.
     */
    public ChatEntryContentLambda(Modifier modifier, Object object, boolean enabled, int n, int changedFlags) {
        this.kind = changedFlags;
        this.primary = modifier;
        this.secondary = object;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object, Object number) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.primary;
                String string = (String) this.secondary;
                Composer composer = (Composer) object;
                ((Integer) number).getClass();
                int a = RecomposeScopeImplKt.a(1);
                // The markdown helper receives the modifier, the text from secondary and enabled,
                // in that order.
                MarkdownRootKt.b(modifier, string, this.enabled, composer, a);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.primary;
                FileAsset.ImageAsset imageAsset = (FileAsset.ImageAsset) this.secondary;
                Composer composer3 = (Composer) object;
                ((Integer) number).getClass();
                int a = RecomposeScopeImplKt.a(1);
                // Case 1 expects secondary to hold a FileAsset.ImageAsset, which it hands to the
                // carousel helper.
                CarouselEntryKt.c(modifier, imageAsset, this.enabled, composer3, a);
                return Unit.INSTANCE;
            }
            default: {
                break;
            }
        }
        // Any kind other than 2 takes the icon path after the switch, including values outside 0
        // to 3.
        int n = this.kind;
        if (n != 2) {
            SMIIcons sMIIcons = (SMIIcons) this.primary;
            ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.secondary;
            Composer composer7 = (Composer) object;
            ((Integer) number).getClass();
            // This branch passes a different constant to RecomposeScopeImplKt.a than the three
            // branches that pass 1.
            int a = RecomposeScopeImplKt.a(3073);
            SMIThemeKt.a(sMIIcons, this.enabled, composableLambdaImpl, composer7, a);
        } else {
            String string = (String) this.secondary;
            String string2 = (String) this.primary;
            Composer composer5 = (Composer) object;
            ((Integer) number).getClass();
            int a = RecomposeScopeImplKt.a(1);
            FormMessageEntryKt.a(string, string2, this.enabled, composer5, a);
        }
        return Unit.INSTANCE;
    }
}
