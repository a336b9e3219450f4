/*
 * Value event recording a resume, whose session type and initiator are always set by the
 * no-argument constructor.
 */
package com.garvimex.remotesupport;

public final class ResumedStateChange extends RemoteSupportEvent {
    public final ActorRole initiator;
    public final ConsentOption sessionType;

    public ResumedStateChange() {
        // Fixed to CAMERA_SHARE and USER, so any two instances compare equal and share one hash
        // code.
        this.sessionType = ConsentOption.CAMERA_SHARE;
        this.initiator = ActorRole.USER;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResumedStateChange)) {
            return false;
        } else {
            ResumedStateChange change = (ResumedStateChange)other;
            if (sessionType != change.sessionType) {
                return false;
            } else {
                return initiator == change.initiator;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Gives 31 times the CAMERA_SHARE hash plus the USER hash, the same for every instance.
        int result = sessionType.hashCode() * 31;
        return result + initiator.hashCode();
    }

    @Override
    public final String toString() {
        return "RemoteSupportStateChangeToResumed(sessionType=" + sessionType + ", initiator=" + initiator + ")";
    }
}
