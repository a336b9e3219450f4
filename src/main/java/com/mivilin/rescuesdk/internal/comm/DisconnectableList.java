package com.mivilin.rescuesdk.internal.comm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Disconnects all its members together and reports itself disconnected once every member has.
 */
public class DisconnectableList extends AbstractDisconnectable {

    private final List<Disconnectable> members = new CopyOnWriteArrayList<Disconnectable>();

    public void add(Disconnectable member) {
        members.add(member);
    }

    @Override
    public void onDisconnect() {
        final AtomicInteger remaining = new AtomicInteger(members.size());
        if (remaining.get() == 0) {
            closeAndNotify();
            return;
        }
        for (final Disconnectable member : members) {
            member.addListener(new Listener() {
                @Override
                public void onDisconnected() {
                    member.removeListener(this);
                    if (remaining.decrementAndGet() == 0) {
                        closeAndNotify();
                    }
                }
            });
            member.disconnect();
        }
    }
}
