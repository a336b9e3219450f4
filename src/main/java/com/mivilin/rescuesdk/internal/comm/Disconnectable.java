package com.mivilin.rescuesdk.internal.comm;

/**
 * An object for which {@link #disconnect()} can be called.
 * <p>
 * Upon disconnection it notifies its listeners. Any listener added
 * after disconnection will be notified as well, so it is guaranteed that listeners added before or
 * after disconnection will be notified. Also a listener is notified at most once.
 * </p>
 * <p>
 * The object is expected to disconnect if notified by one of its Disconnectable members.
 * </p>
 */
public interface Disconnectable {

    /**
     * Adds a listener to be notified if this object disconnects. If the object is already
     * disconnected the listener will be notified immediately.
     * 
     * @param listener
     *            the listener to notify
     */
    void addListener(Listener listener);

    /**
     * Disconnects the object.
     */
    void disconnect();

    /**
     * 
     * @return true if the object is disconnected.
     */
    boolean isDisconnected();

    /**
     * Removes an onDisconnect listener from this object.
     * 
     * @param listener
     *            the listener to remove
     * @return true if the listener was successfully removed.
     */
    boolean removeListener(Listener listener);

    /**
     * In AbstractDisconnectable this is called without the object's lock held. It runs either in
     * closeAndNotify or in addListener when the object is already closed.
     */
    public static interface Listener {

        void onDisconnected();

    }

}
