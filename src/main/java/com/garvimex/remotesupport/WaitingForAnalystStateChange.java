/*
 * Value event recording that a session is waiting for an analyst, carrying its session type.
 */
package com.garvimex.remotesupport;

public final class WaitingForAnalystStateChange extends RemoteSupportEvent {
    public final ConsentOption sessionType;

    public WaitingForAnalystStateChange(ConsentOption sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WaitingForAnalystStateChange)) {
            return false;
        } else {
            WaitingForAnalystStateChange change = (WaitingForAnalystStateChange)other;
            // Equal only for the same sessionType reference, as compared with ==.
            return sessionType == change.sessionType;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is that of sessionType alone, so it must be non-null; equal events then hash
        // alike.
        return sessionType.hashCode();
    }

    @Override
    public final String toString() {
        return "RemoteSupportStateChangeToWaitingForAnalyst(sessionType=" + sessionType + ")";
    }
}
