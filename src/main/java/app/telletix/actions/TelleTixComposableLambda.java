/*
 * Packs the arguments for one of eleven composable calls into three untyped slots and an int. When
 * invoked with a Composer, it casts the slots back to the types the chosen function takes. The
 * variant decides both the target function and how each slot is cast, so the stored objects must
 * match their variant or invoke throws a ClassCastException. Four constructors fill the same
 * fields in different orders, and two of them fix the variant to 2 or 8.
 */
package app.telletix.actions;

import android.net.Uri;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.window.DialogProperties;

import com.mikepenz.markdown.compose.elements.MarkdownBlockQuoteKt;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.ui.ChatFeedEntry;
import com.salesforce.android.smi.ui.UIClient;
import com.salesforce.android.smi.ui.internal.InternalMessagingInAppUIKt;
import com.salesforce.android.smi.ui.internal.SMIGlobalState;
import com.salesforce.android.smi.ui.internal.common.component.PermissionGateKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.TelleTixKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.CitationsFooterKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.FormResponseEntryKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.QuickRepliesEntryKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.BottomSheetMenuKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.FileIconKt;
import com.salesforce.android.smi.ui.internal.screens.form.components.FormMessageSectionKt;
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormSingleInputKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.intellij.markdown.ast.ASTNode;

public final class TelleTixComposableLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    /**
     * What each slot holds depends on the variant: for example, a Function0 for 0, a LazyItemScope
     * for 1, a Uri for 2 and a Modifier for 6 and 7.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    // Changed flags for most variants, the leading argument for the citations footer.
    public final int number;

    /**
     * In this general form, the caller must pair the variant with slot objects of the types its
     * case casts to.
     */
    public TelleTixComposableLambda(int number, int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * This constructor fixes the variant to 8 and stores the Function0 in first, which case 8
     * passes back after the input and the validation error.
     */
    public TelleTixComposableLambda(Input input, Input.ValidationError validationError, Function0 function0, int number) {
        this.variant = 8;
        this.second = input;
        this.third = validationError;
        this.first = function0;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.variant;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Any value outside 0 to 9, negatives included, reaches the default branch.
        switch (i) {
            case 0:
                // In most cases the flags are number | 1 passed through updateChangedFlags, so a
                // number of 4 is sent as updateChangedFlags(5).
                PermissionGateKt.a((Function0) this.first, (Function0) this.second, (Function3) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 1:
                TelleTixKt.c((LazyItemScope) this.first, (ChatFeedEntry) this.second, (ComposableLambdaImpl) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 2:
                // Here number is an ordinary leading argument, so the flags are built from 1 alone
                // rather than from number | 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                CitationsFooterKt.a(this.number, (Uri) this.first, (String) this.second, (Function1) this.third, composer, flags);
                return Unit.INSTANCE;
            case 3:
                FormResponseEntryKt.d((String) this.first, (String) this.second, (ComposableLambdaImpl) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 4:
                QuickRepliesEntryKt.a((List) this.first, (Message) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 5:
                // The slots are read in swapped order, with the DialogProperties from second
                // passed ahead of the Function0 from first.
                BottomSheetMenuKt.a((DialogProperties) this.second, (Function0) this.first, (ComposableLambdaImpl) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 6:
                FileIconKt.a((Modifier) this.first, (String) this.second, (String) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 7:
                FormMessageSectionKt.a((Modifier) this.first, (InputSection) this.second, (Input.ValidationError) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 8:
                // The Function0 from first goes last, after the Input and the ValidationError.
                FormSingleInputKt.a((Input) this.second, (Input.ValidationError) this.third, (Function0) this.first, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 9:
                MarkdownBlockQuoteKt.a((String) this.first, (ASTNode) this.second, (TextStyle) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            default:
                // The default branch expects a UIClient in second, a Function0 in first and an
                // SMIGlobalState in third, which is the layout the last constructor produces.
                InternalMessagingInAppUIKt.a((UIClient) this.second, (Function0) this.first, (SMIGlobalState) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * This builds the citations-footer case: number becomes the footer's leading argument rather
     * than a flag word, and the final int is not kept.
     */
    public TelleTixComposableLambda(int number, Uri uri, String str, Function1 function1, int ignored) {
        this.variant = 2;
        this.number = number;
        this.first = uri;
        this.second = str;
        this.third = function1;
    }

    /**
     * The Function0 goes into first and the other two objects into second and third, the slot
     * order that cases 5 and 8 and the default read, while the caller supplies the variant.
     */
    public TelleTixComposableLambda(Object second, Function0 function0, Object third, int number, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = function0;
        this.third = third;
        this.number = number;
    }
}
