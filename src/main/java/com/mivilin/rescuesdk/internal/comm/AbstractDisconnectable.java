/*
 * Base for objects that can be disconnected and report it to listeners. disconnect sets a flag and
 * hands off to the subclass's onDisconnect, while closeAndNotify, called by the subclass when it
 * is actually closed, notifies the registered listeners once. A listener added after that point is
 * called at once instead of being stored. The listener list and closed flag are guarded by this
 * object's monitor, and callbacks run outside it.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractDisconnectable implements Disconnectable {

    private List<Listener> listeners = new ArrayList<Listener>();
    /**
     * Set by disconnect() alone and read by isDisconnected; closeAndNotify sets the separate
     * closed flag.
     */
    private AtomicBoolean disconnectFlag = new AtomicBoolean();
    private boolean closed;

    @Override
    public final void disconnect() {
        disconnectFlag.set(true);
        onDisconnect();
    }

    @Override
    public void addListener(Listener listener) {
        boolean closedSnapshot;
        synchronized (this) {
            // Snapshot taken under the lock so the callback below runs without holding the
            // monitor.
            closedSnapshot = closed;
            if (!closedSnapshot) {
                listeners.add(listener);
            }
        }
        if (closedSnapshot) {
            listener.onDisconnected();
        }
    }

    /**
     * @return true if the object is disconnected.
     */
    @Override
    public boolean isDisconnected() {
        return disconnectFlag.get();
    }

    @Override
    public synchronized boolean removeListener(Listener listener) {
        return listeners.remove(listener);
    }

    /**
     * Called by inheriting classes when the object is closed / disconnected.
     * Notifies listeners.
     */
    public void closeAndNotify() {
        List<Listener> listenersToNotify = new ArrayList<Listener>();
        synchronized (this) {
            // Only the first call finds closed false, so listeners are notified once; later calls
            // notify no one.
            if (!closed) {
                closed = true;
                // Copied under the lock so listeners added or removed during notification do not
                // disturb the loop.
                listenersToNotify.addAll(listeners);
            }
        }
        for (Listener onDisconnectListener : listenersToNotify) {
            onDisconnectListener.onDisconnected();
        }
    }

    /**
     * Called from {@link #disconnect()}; implemented by inheriting classes.
     */
    public abstract void onDisconnect();

}
