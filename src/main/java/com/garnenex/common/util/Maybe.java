package com.garnenex.common.util;

/**
 * A value that may be absent.
 */
public final class Maybe<T> {

    private static final Maybe<?> NOTHING = new Maybe<>(null);

    private final T value;

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> just(T value) {
        return value == null ? nothing() : new Maybe<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Maybe<T> nothing() {
        return (Maybe<T>) NOTHING;
    }

    public boolean hasValue() {
        return value != null;
    }

    /** Throws when there is no value. */
    public T getValue() {
        if (value == null) {
            throw new IllegalStateException("Maybe holds nothing");
        }
        return value;
    }

    public T getValue(T fallback) {
        return value == null ? fallback : value;
    }
}
