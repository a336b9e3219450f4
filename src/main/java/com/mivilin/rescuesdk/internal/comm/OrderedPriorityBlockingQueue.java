/*
 * Backs a priority queue with a PriorityBlockingQueue of FIFOEntry wrappers, each stamped from one
 * shared counter at offer time. Entries order by element compareTo and then by stamp, so equal
 * elements leave in offer order. Every operation delegates to the backing queue and unwraps,
 * turning an absent entry into null.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A thread-safe priority queue that orders elements of equal priority according to FIFO order.
 * The original {@link java.util.concurrent.PriorityBlockingQueue} does not guarantee FIFO order
 * even by equal priority elements.
 */
public class OrderedPriorityBlockingQueue<E extends Comparable<E>>
        extends AbstractQueue<E> {

    private PriorityBlockingQueue<FIFOEntry<E>> queue =
            new PriorityBlockingQueue<FIFOEntry<E>>();

    @Override
    public boolean offer(E e) {
        return queue.offer(new FIFOEntry<E>(e));
    }

    @Override
    public E peek() {
        return unwrap(queue.peek());
    }

    @Override
    public E poll() {
        return unwrap(queue.poll());
    }

    /**
     * Returns null if nothing arrives before the timeout.
     */
    public E pollWithTimeout(long timeout, TimeUnit unit)
            throws InterruptedException {
        return unwrap(queue.poll(timeout, unit));
    }

    @Override
    public Iterator<E> iterator() {
        // Yields elements in the backing queue's iterator order, which PriorityBlockingQueue does
        // not keep sorted; remove deletes through it.
        final Iterator<FIFOEntry<E>> delegate =
                queue.iterator();
        return new Iterator<E>() {

            @Override
            public E next() {
                return delegate.next().getValue();
            }

            @Override
            public boolean hasNext() {
                return delegate.hasNext();
            }

            @Override
            public void remove() {
                delegate.remove();
            }
        };
    }

    /**
     * Blocks until an element is available.
     */
    public E take() throws InterruptedException {
        return unwrap(queue.take());
    }

    private E unwrap(FIFOEntry<E> entry) {
        return entry != null ? entry.getValue() : null;
    }

    @Override
    public int size() {
        return queue.size();
    }

    public static class FIFOEntry<E extends Comparable<? super E>>
            implements Comparable<FIFOEntry<E>> {

        /**
         * One counter for every queue and element type; getAndIncrement gives concurrent offers
         * distinct stamps.
         */
        static final AtomicLong SEQUENCE = new AtomicLong(0);

        final long sequence;

        final E value;

        public FIFOEntry(E x) {
            this.sequence = SEQUENCE.getAndIncrement();
            this.value = x;
        }

        @Override
        public int compareTo(FIFOEntry<E> other) {
            int res = value.compareTo(other.value);
            // Example: two equal-priority packets stamped 5 and 9 compare as -1, so stamp 5 is
            // taken first; two entries that wrap the very same object compare as 0.
            if (res == 0 && other.value != this.value) {
                res = (this.sequence < other.sequence ? -1 : 1);
            }
            return res;
        }

        public E getValue() {
            return value;
        }
    }
}
