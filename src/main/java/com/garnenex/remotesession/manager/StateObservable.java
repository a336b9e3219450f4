package com.garnenex.remotesession.manager;

import java.util.Observable;
import java.util.Observer;

/**
 * An Observable that tells its observers of every object it is given. With replay, an observer
 * added later learns the latest one at once (a screen opened in the middle of a session shows its
 * state); {@link #forget()} drops it once a session is over.
 */
public class StateObservable extends Observable {

    private final boolean replay;
    private Object latest;

    public StateObservable(boolean replay) {
        this.replay = replay;
    }

    @Override
    public synchronized void addObserver(Observer observer) {
        super.addObserver(observer);
        if (replay && latest != null) {
            observer.update(this, latest);
        }
    }

    @Override
    public void notifyObservers(Object state) {
        synchronized (this) {
            latest = state;
            setChanged();
        }
        super.notifyObservers(state);
    }

    public synchronized void forget() {
        latest = null;
    }
}
