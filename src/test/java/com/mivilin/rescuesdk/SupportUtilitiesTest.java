package com.mivilin.rescuesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivilin.rescuesdk.internal.comm.OrderedPriorityBlockingQueue;
import com.mivilin.rescuesdk.internal.comm.PrioritizedPacket;
import com.mivilin.rescuesdk.internal.comm.VPacket;
import com.mivilin.rescuesdk.internal.util.CancellableTaskRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/** RS-17: the support utilities that the data sockets and the session start run on. */
public class SupportUtilitiesTest {

    private static PrioritizedPacket packet(int channel, boolean high) {
        VPacket packet = new VPacket(channel, 0, 0, new byte[] {(byte) channel});
        return high ? PrioritizedPacket.highPriority(packet) : PrioritizedPacket.lowPriority(packet);
    }

    @Test
    public void queueSendsHighFirstAndKeepsOrderWithinAPriority() throws Exception {
        OrderedPriorityBlockingQueue<PrioritizedPacket> queue = new OrderedPriorityBlockingQueue<>();
        queue.offer(packet(4, false));
        queue.offer(packet(2, true));
        queue.offer(packet(5, false));
        queue.offer(packet(3, true));
        StringBuilder order = new StringBuilder();
        while (!queue.isEmpty()) {
            order.append(queue.take().getChannelId());
        }
        assertEquals("2345", order.toString());

        AtomicBoolean executed = new AtomicBoolean();
        AtomicBoolean cancelled = new AtomicBoolean();
        CancellableTaskRunner<String> runner = new CancellableTaskRunner<>(new CancellableTaskRunner.Task<String>() {
            public String execute() {
                executed.set(true);
                return "";
            }

            public void onResult(String result) {
            }
        });
        runner.cancel(() -> cancelled.set(true));
        runner.run();
        assertTrue(cancelled.get());
        assertFalse(executed.get());
    }
}
