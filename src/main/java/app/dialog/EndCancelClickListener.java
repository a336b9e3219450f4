/*
 * Sends clicks to a SessionView's end observer in mode 0 and to its cancel observer for any other
 * mode. The observer is fetched on each click, so one assigned after this listener was attached is
 * used. A null observer turns the click into a no-op.
 */
package app.dialog;

import android.view.View;

import com.garvimex.remotesupport.SessionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EndCancelClickListener implements View.OnClickListener {
    /**
     * The SessionView whose observers are invoked; the clicked View itself is ignored.
     */
    public final SessionView dialog;
    public final int mode;

    public EndCancelClickListener(SessionView dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SessionView sessionView = this.dialog;
        switch (this.mode) {
            case 0:
                Function0<Unit> endButtonTapsObserver = sessionView.getEndButtonTapsObserver();
                if (endButtonTapsObserver != null) {
                    endButtonTapsObserver.invoke();
                    return;
                }
                return;
            default:
                Function0<Unit> cancelButtonTapsObserver = sessionView.getCancelButtonTapsObserver();
                if (cancelButtonTapsObserver != null) {
                    cancelButtonTapsObserver.invoke();
                    return;
                }
                return;
        }
    }
}
