package com.mivilin.rescuesdk.internal.session.event;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

public class SessionDescriptorAcquiredEvent extends Event {
    public final SessionDescriptor descriptor;

    public SessionDescriptorAcquiredEvent(SessionDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
