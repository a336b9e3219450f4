/*
 * Lets the key-event dispatch helper pass events straight to an AlertDialog. superDispatchKeyEvent
 * returns whatever the dialog's e method returns, so the dialog alone decides whether the event
 * was consumed.
 */
package app.keyevent;

import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.KeyEventDispatcher$Component;

/**
 * A {@link KeyEventDispatcher$Component} that forwards key events to the dialog.
 */
public final class KeyEventForwarder implements KeyEventDispatcher$Component {
    public final AlertDialog dialog;

    public KeyEventForwarder(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return this.dialog.e(event);
    }
}
