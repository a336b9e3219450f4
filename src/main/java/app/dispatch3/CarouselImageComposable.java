/*
 * Holds the arguments for one call to CarouselEntryKt.a and replays it whenever invoked with a
 * Composer, returning Unit. It has a single fixed target, so invoke needs no switch on a variant
 * and no casts of its own fields.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.CarouselEntryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CarouselImageComposable implements Function2 {
    public final TitleItem.TitleItemWithInteractions item;
    public final Message message;
    public final FileAsset.ImageAsset image;
    public final Function1 onAction;
    public final Modifier modifier;
    public final float size;

    public CarouselImageComposable(float f, Modifier modifier, FileAsset.ImageAsset imageAsset, TitleItem.TitleItemWithInteractions titleItemWithInteractions, Function1 function1, Message message, int i) {
        this.size = f;
        this.modifier = modifier;
        this.image = imageAsset;
        this.item = titleItemWithInteractions;
        this.onAction = function1;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Number, or the cast or unboxing throws.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags handed to updateChangedFlags are the fixed value 7 on every replay, not
        // anything derived from obj2.
        CarouselEntryKt.a(this.size, this.modifier, this.image, this.item, this.onAction, this.message, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
