/*
 * Tracks one NavBackStackEntry in a shared list by lifecycle events. j adds the entry on ON_START
 * and removes it on ON_STOP, and when retainOnStop is true it re-adds the entry on every event
 * first. The contains checks mean this observer never adds a second copy.
 */
package app.navigation.backstack;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

public final class BackStackEntryObserver implements LifecycleEventObserver {
    public final boolean retainOnStop;
    public final List backStack;
    public final NavBackStackEntry entry;

    public BackStackEntryObserver(
            NavBackStackEntry entry,
            List backStack,
            boolean retainOnStop
    ) {
        this.retainOnStop = retainOnStop;
        this.backStack = backStack;
        this.entry = entry;
    }

    @Override
    public final void j(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (retainOnStop && !backStack.contains(entry)) {
            backStack.add(entry);
        }
        if (event == Lifecycle.Event.ON_START && !backStack.contains(entry)) {
            backStack.add(entry);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // Runs last, so even with retainOnStop true an ON_STOP event leaves the entry out of
            // the list: it is added above, then removed here.
            backStack.remove(entry);
        }
    }
}
