/*
 * Reports the list's size, boxed as an Integer, each time it is invoked; the size is read at call
 * time, so later changes to the list show up.
 */
package app.telletix.navigation;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSizeProvider implements Function0 {
    public final int mode;
    public final List items;

    public ListSizeProvider(List items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Integer.valueOf(this.items.size());
    }
}
