/*
 * Value event recording that a session ended, carrying its session type and the actor role that
 * initiated the end.
 */
package com.garvimex.remotesupport;

public final class EndedStateChange extends RemoteSupportEvent {
    public final ActorRole initiator;
    public final ConsentOption sessionType;

    public EndedStateChange(ConsentOption sessionType, ActorRole initiator) {
        this.sessionType = sessionType;
        this.initiator = initiator;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EndedStateChange)) {
            return false;
        } else {
            // Both fields are compared by reference with ==, which keeps equal events consistent
            // with hashCode below.
            EndedStateChange change = (EndedStateChange)other;
            if (sessionType != change.sessionType) {
                return false;
            } else {
                return initiator == change.initiator;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the session type hash plus the initiator hash; both fields must be
        // non-null, or this throws NullPointerException.
        int result = sessionType.hashCode() * 31;
        return result + initiator.hashCode();
    }

    @Override
    public final String toString() {
        return "RemoteSupportStateChangeToEnded(sessionType=" + sessionType + ", initiator=" + initiator + ")";
    }
}
