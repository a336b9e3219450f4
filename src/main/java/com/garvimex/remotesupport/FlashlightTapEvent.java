/*
 * Value event for a flashlight tap, equal to another only when both hold the same action
 * reference.
 */
package com.garvimex.remotesupport;

public final class FlashlightTapEvent extends RemoteSupportEvent {
    public final FlashlightAction action;

    public FlashlightTapEvent(FlashlightAction action) {
        this.action = action;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FlashlightTapEvent)) {
            return false;
        } else {
            FlashlightTapEvent event = (FlashlightTapEvent)other;
            return action == event.action;
        }
    }

    @Override
    public final int hashCode() {
        // Delegates to the action, which must be non-null; equal events share the action reference
        // and so get the same hash.
        return action.hashCode();
    }

    @Override
    public final String toString() {
        return "RemoteSupportFlashlightTap(action=" + action + ")";
    }
}
