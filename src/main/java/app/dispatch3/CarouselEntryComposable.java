/*
 * Stores the arguments of one of two carousel composable calls from CarouselEntryKt and replays
 * that call when invoked with a Composer. The first constructor sets variant 0 and keeps a
 * carousel format, a message and a Function1 callback. The second sets variant 1 and keeps a list,
 * a PagerState and a CoroutineScope. The shared fields content, state and handler hold different
 * types per variant, so invoke must cast them to match the constructor that set variant.
 */
package app.dispatch3;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.CarouselEntryKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CarouselEntryComposable implements Function2 {
    public final int variant;
    public final float size;
    public final int changed;
    public final Object content;
    public final Object state;
    public final long firstColor;
    public final long secondColor;
    /**
     * Holds a Function1 for variant 0 and a CoroutineScope for variant 1; reading it under the
     * other variant's cast throws ClassCastException.
     */
    public final Object handler;
    public final Modifier modifier;

    public CarouselEntryComposable(Modifier modifier, ChoicesFormat.CarouselFormat carouselFormat, Message message, Function1 function1, long j, long j2, float f, int i) {
        this.variant = 0;
        this.modifier = modifier;
        this.content = carouselFormat;
        this.state = message;
        this.handler = function1;
        this.firstColor = j;
        this.secondColor = j2;
        this.size = f;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The mask passed on is built from changed as the constructor received it, with
                // bit 0 set; for example changed 6 becomes 7 before updateChangedFlags sees it.
                CarouselEntryKt.b(this.modifier, (ChoicesFormat.CarouselFormat) this.content, (Message) this.state, (Function1) this.handler, this.firstColor, this.secondColor, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Reached for every variant other than 0. The colors, size and changed fields serve
            // both calls, but the argument order shifts: handler comes right after state for
            // variant 0 and after size here.
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                CarouselEntryKt.e(this.modifier, (List) this.content, (PagerState) this.state, this.firstColor, this.secondColor, this.size, (CoroutineScope) this.handler, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    public CarouselEntryComposable(Modifier modifier, List list, PagerState pagerState, long j, long j2, float f, CoroutineScope coroutineScope, int i) {
        this.variant = 1;
        this.modifier = modifier;
        this.content = list;
        this.state = pagerState;
        this.firstColor = j;
        this.secondColor = j2;
        this.size = f;
        this.handler = coroutineScope;
        this.changed = i;
    }
}
