/*
 * Copies a VPacket's channel id, type, flags and payload and adds a priority of 0 or 1, fixed
 * through the two factory methods. compareTo puts higher priority first, so in
 * OrderedPriorityBlockingQueue high-priority packets leave before low ones, with offer order among
 * equals. equals and hashCode extend the packet's own with the priority.
 */
package com.mivilin.rescuesdk.internal.comm;

/**
 * Wraps a packet together with its priority
 */
public final class PrioritizedPacket extends VPacket
        implements Comparable<PrioritizedPacket> {

    private final int priority;

    public final static int LOW_PRIORITY = 0;

    public final static int HIGH_PRIORITY = 1;

    /**
     * Private, so the priority can only be LOW_PRIORITY or HIGH_PRIORITY.
     */
    private PrioritizedPacket(VPacket packet, int priority) {
        super(packet.getChannelId(), packet.getType(), packet.getFlags(), packet.getPayload());
        this.priority = priority;
    }

    public static PrioritizedPacket highPriority(VPacket packet) {
        return new PrioritizedPacket(packet, HIGH_PRIORITY);
    }

    public static PrioritizedPacket lowPriority(VPacket packet) {
        return new PrioritizedPacket(packet, LOW_PRIORITY);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires the exact class, so a packet of any other class is never equal.
        if (obj == null || !PrioritizedPacket.class.equals(obj.getClass())) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PrioritizedPacket rhs = (PrioritizedPacket) obj;
        return priority == rhs.priority;

    }

    @Override
    public int compareTo(PrioritizedPacket other) {
        // Example: high (1) against low (0) gives 0 - 1 = -1, so the high one sorts first; with
        // only 0 and 1 the subtraction cannot overflow.
        return other.priority - priority;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + priority;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "PrioritizedPacket{" +
                "priority=" + priority +
                "} " + super.toString();
    }
}
