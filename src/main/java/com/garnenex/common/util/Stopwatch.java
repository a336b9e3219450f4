package com.garnenex.common.util;

/**
 * Measures the time between start() and stop().
 */
public class Stopwatch {

    private long startNanos;
    private long stopNanos;

    public void start() {
        startNanos = System.nanoTime();
        stopNanos = 0;
    }

    public void stop() {
        stopNanos = System.nanoTime();
    }

    /** The time from start to stop, or to now while running. */
    public Elapsed getElapsedTime() {
        long end = stopNanos == 0 ? System.nanoTime() : stopNanos;
        return new Elapsed(end - startNanos);
    }

    /** A measured time span. */
    public static final class Elapsed {
        private final long nanos;

        Elapsed(long nanos) {
            this.nanos = nanos;
        }

        /** Milliseconds, with their fraction. */
        public double toMillis() {
            return nanos / 1_000_000.0;
        }
    }
}
