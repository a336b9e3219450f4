/*
 * Replays one of three composables that each take a boolean flag, four more arguments, changed
 * bits and a defaults mask. Kind 0 rebuilds a ComposedEntryContainerKt.b call from a Modifier, a
 * Function2 and two ComposableLambdaImpl values. Kind 1 feeds title, subtitle, Uri and File to
 * RichLinkEntryKt.b. Any other kind feeds text, label, CitationContent and caption to
 * TextEntryKt.a. invoke casts the four Object slots back to these types.
 */
package app.scroll;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposedEntryContainerKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.RichLinkEntryKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.TextEntryKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchingLambda implements Function2 {
    public final int kind;

    /**
     * first through fourth are shared, untyped slots whose meaning depends on kind. Each
     * constructor must store values of the types that the matching branch casts to.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public final int changed;
    public final int defaults;

    public SwitchingLambda(Modifier modifier, boolean flag, Function2 function2, ComposableLambdaImpl content, ComposableLambdaImpl extraContent, int changed, int defaults) {
        this.kind = 0;
        this.first = modifier;
        this.flag = flag;
        this.second = function2;
        this.third = content;
        this.fourth = extraContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The caller picks kind here. With kind 0, a non-null first String would fail the cast to
     * Modifier and throw. Kind 1 requires third to be a Uri and fourth a File, and other kinds
     * require a CitationContent and a String.
     */
    public SwitchingLambda(boolean flag, String first, String second, Object third, Object fourth, int changed, int defaults, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                Function2 function2 = (Function2) this.second;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.third;
                ComposableLambdaImpl extraContent = (ComposableLambdaImpl) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The defaults mask is passed through unchanged, while changed gets bit 1 OR-ed in
                // before updateChangedFlags. For a stored changed of 0, the flags input is 1.
                ComposedEntryContainerKt.b(modifier, this.flag, function2, content, extraContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                String title = (String) this.first;
                String subtitle = (String) this.second;
                Uri uri = (Uri) this.third;
                File file = (File) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Same call shape as the other branches: the flag comes first, then the four cast
                // slots, then the adjusted changed bits and the raw defaults.
                RichLinkEntryKt.b(this.flag, title, subtitle, uri, file, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) this.first;
                String label = (String) this.second;
                CitationContent citationContent = (CitationContent) this.third;
                String caption = (String) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                TextEntryKt.a(this.flag, text, label, citationContent, caption, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
