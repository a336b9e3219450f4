/*
 * Calls the stored one-argument callback with the stored string and returns Unit. The string is
 * fixed at construction, so every call passes the same value.
 */
package compose;

import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentBottomActionBarKt;

import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final String value;

    public StringCallbackAction(Function1 function1, String str, int i) {
        this.mode = i;
        this.callback = function1;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 function1 = this.callback;
        String str = this.value;
        // Both branches make the same callback.invoke(value) call, so mode does not change what
        // happens. An exception from the callback propagates to the caller.
        switch (mode) {
            case 0: {
                Logger logger = AttachmentBottomActionBarKt.a;
                function1.invoke(str);
                return Unit.INSTANCE;
            }
            default: {
                function1.invoke(str);
                return Unit.INSTANCE;
            }
        }
    }
}
