/*
 * Two-argument function that replays one of four screen-level composable calls, the kind being
 * fixed by which constructor built it. Kind 0 is an alert dialog with string texts via
 * AlertDialogKt.b, 1 the attachment viewer screen, 2 the TelleTix screen and 3 the transcript
 * viewer screen. The fields first to fourth, handler and callback are untyped slots whose contents
 * differ per kind, and invoke casts them back to exactly the types that kind's constructor stored,
 * so a slot's type and the kind always go together. label and changed are used in every kind, but
 * label does not sit at the same argument position in each call.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import com.salesforce.android.smi.common.api.Result;
import com.salesforce.android.smi.ui.internal.SMIGlobalState;
import com.salesforce.android.smi.ui.internal.common.component.AlertDialogKt;
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerRouteShared;
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerScreenKt;
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerViewModel;
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixScreenKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel;
import com.salesforce.android.smi.ui.internal.screens.transcriptViewer.TranscriptViewerScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3, so the default branch in invoke is reached
     * only by kind 3.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Typed as kotlin.Function because the arity differs by kind: Function0 in kind 0, Function1
     * in kinds 1 and 2, Function2 in kind 3.
     */
    public final Function handler;
    /**
     * Function0 in kinds 0 to 2 and Function1 in kind 3.
     */
    public final Function callback;
    public final String label;
    public final Object fourth;
    public final int changed;

    /**
     * Kind 0: first, second and third must be strings and fourth a DialogProperties; label leads
     * the call and first follows it.
     */
    public ScreenComposable(String label, String first, Function0 callback, Function0 handler, String second, String third, DialogProperties dialogProperties, int changed) {
        this.kind = 0;
        this.label = label;
        this.first = first;
        this.callback = callback;
        this.handler = handler;
        this.second = second;
        this.third = third;
        this.fourth = dialogProperties;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // callback is passed ahead of handler, in the order the constructor received them, and
            // second and third follow as the remaining texts.
            case 0: {
                String text = (String) this.first;
                Function0 callback = (Function0) this.callback;
                Function0 handler = (Function0) this.handler;
                String secondText = (String) this.second;
                String thirdText = (String) this.third;
                DialogProperties dialogProperties = (DialogProperties) this.fourth;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                AlertDialogKt.b(this.label, text, callback, handler, secondText, thirdText, dialogProperties, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Here handler, a Function1, precedes the Function0 callback, and label comes sixth,
            // after both.
            case 1: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.first;
                SMIGlobalState globalState = (SMIGlobalState) this.second;
                AttachmentViewerRouteShared routeShared = (AttachmentViewerRouteShared) this.third;
                Function1 handler = (Function1) this.handler;
                Function0 callback = (Function0) this.callback;
                AttachmentViewerViewModel viewModel = (AttachmentViewerViewModel) this.fourth;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                AttachmentViewerScreenKt.b(navBackStackEntry, globalState, routeShared, handler, callback, this.label, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Unlike kind 1, callback precedes handler; the LifecycleOwner from fourth comes after
            // label.
            case 2: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.first;
                SMIGlobalState globalState = (SMIGlobalState) this.second;
                TelleTixViewModel viewModel = (TelleTixViewModel) this.third;
                Function0 callback = (Function0) this.callback;
                Function1 handler = (Function1) this.handler;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.fourth;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // changed with its lowest bit set, for example 8 becoming 9, goes through
                // updateChangedFlags, as in every branch.
                TelleTixScreenKt.b(navBackStackEntry, globalState, viewModel, callback, handler, this.label, lifecycleOwner, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // The Result lives in third but is passed second, right after label and ahead of the
            // two strings.
            default: {
                Result result = (Result) this.third;
                String text = (String) this.first;
                String secondText = (String) this.second;
                Function1 callback = (Function1) this.callback;
                Function2 handler = (Function2) this.handler;
                Function1 content = (Function1) this.fourth;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                TranscriptViewerScreenKt.b(this.label, result, text, secondText, callback, handler, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 3: fourth stores the Function1 content, which invoke passes last before the Composer.
     */
    public ScreenComposable(String label, Result result, String first, String second, Function1 callback, Function2 handler, Function1 content, int changed) {
        this.kind = 3;
        this.label = label;
        this.third = result;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.handler = handler;
        this.fourth = content;
        this.changed = changed;
    }

    /**
     * Kind 2: second holds the SMIGlobalState and third the TelleTixViewModel, matching the casts
     * in invoke.
     */
    public ScreenComposable(NavBackStackEntry navBackStackEntry, SMIGlobalState sMIGlobalState, TelleTixViewModel telleTixViewModel, Function0 callback, Function1 handler, String label, LifecycleOwner lifecycleOwner, int changed) {
        this.kind = 2;
        this.first = navBackStackEntry;
        this.second = sMIGlobalState;
        this.third = telleTixViewModel;
        this.callback = callback;
        this.handler = handler;
        this.label = label;
        this.fourth = lifecycleOwner;
        this.changed = changed;
    }

    /**
     * Kind 1: the constructor takes handler before callback, and invoke keeps that order.
     */
    public ScreenComposable(NavBackStackEntry navBackStackEntry, SMIGlobalState sMIGlobalState, AttachmentViewerRouteShared attachmentViewerRouteShared, Function1 handler, Function0 callback, String label, AttachmentViewerViewModel attachmentViewerViewModel, int changed) {
        this.kind = 1;
        this.first = navBackStackEntry;
        this.second = sMIGlobalState;
        this.third = attachmentViewerRouteShared;
        this.handler = handler;
        this.callback = callback;
        this.label = label;
        this.fourth = attachmentViewerViewModel;
        this.changed = changed;
    }
}
