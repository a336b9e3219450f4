/*
 * Wraps a click callback and a title option item as a no-argument action, so a later caller can
 * fire the click without holding the item itself.
 */
package app.dispatch3;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionClickHandler implements Function0 {
    public final int variant;
    public final OptionItem.TypedOptionItem.TitleOptionItem item;
    public final Function1 onClick;

    public OptionClickHandler(Function1 onClick, OptionItem.TypedOptionItem.TitleOptionItem item, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every value of variant, including any outside 0 to 2, takes the same path: onClick
        // receives the stored item once and Unit is returned. Any exception from onClick
        // propagates to the caller.
        switch (this.variant) {
            case 0:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            case 2:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
