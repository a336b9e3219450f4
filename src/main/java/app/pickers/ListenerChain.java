package app.pickers;

import android.content.DialogInterface;

/**
 * A {@link DialogInterface.OnShowListener} that invokes multiple listeners in sequence.
 */
public final class ListenerChain implements DialogInterface.OnShowListener {
    public final DialogInterface.OnShowListener[] listeners;

    /**
     * The array is stored, not copied, so later writes to it change what runs.
     */
    public ListenerChain(DialogInterface.OnShowListener[] listeners) {
        this.listeners = listeners;
    }

    /**
     * Invokes all non-null listeners in the array, in order.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Null entries are skipped; a null array throws NullPointerException here.
        for (var listener : this.listeners) {
            if (listener != null) {
                listener.onShow(dialogInterface);
            }
        }
    }
}
