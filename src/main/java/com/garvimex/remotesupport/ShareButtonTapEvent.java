/*
 * Value event for a share button tap, holding the requested session type.
 */
package com.garvimex.remotesupport;

public final class ShareButtonTapEvent extends RemoteSupportEvent {
    public final ConsentOption sessionType;

    public ShareButtonTapEvent(ConsentOption sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShareButtonTapEvent)) {
            return false;
        } else {
            ShareButtonTapEvent event = (ShareButtonTapEvent)other;
            // Equal only when both events hold the same sessionType reference.
            return sessionType == event.sessionType;
        }
    }

    @Override
    public final int hashCode() {
        // Delegates to sessionType, which must be non-null for this to return.
        return sessionType.hashCode();
    }

    @Override
    public final String toString() {
        return "RemoteSupportShareButtonTap(sessionType=" + sessionType + ")";
    }
}
