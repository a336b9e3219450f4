/*
 * Value event recording that a session paused, carrying the session type and the actor role that
 * initiated the pause.
 */
package com.garvimex.remotesupport;

public final class PausedStateChange extends RemoteSupportEvent {
    public final ActorRole initiator;
    public final ConsentOption sessionType;

    public PausedStateChange(ConsentOption sessionType, ActorRole initiator) {
        this.sessionType = sessionType;
        this.initiator = initiator;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PausedStateChange)) {
            return false;
        } else {
            PausedStateChange change = (PausedStateChange)other;
            // Equality needs the same sessionType and initiator references, compared with ==.
            if (sessionType != change.sessionType) {
                return false;
            } else {
                return initiator == change.initiator;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the session type hash plus the initiator hash; neither field may be
        // null here.
        int result = sessionType.hashCode() * 31;
        return result + initiator.hashCode();
    }

    @Override
    public final String toString() {
        return "RemoteSupportStateChangeToPaused(sessionType=" + sessionType + ", initiator=" + initiator + ")";
    }
}
