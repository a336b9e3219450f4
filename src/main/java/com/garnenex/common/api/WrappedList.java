/*
 * A list of single-entry Wrapped maps: it wraps each item of a collection under the same key and
 * unwraps them back to a plain list in the same order.
 */
package com.garnenex.common.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Helper for marshalling JSON data into arrays of nested objects. */
public class WrappedList<T> extends ArrayList<Wrapped<T>> {

    public WrappedList() {
        super();
    }

    public WrappedList(Collection<T> list, String key) {
        super(list.size());
        for (T item : list) {
            add(new Wrapped<>(item, key));
        }
    }

    /**
     * An empty Wrapped element yields a null entry instead of being skipped, so the result always
     * has the same size as this list.
     */
    public List<T> unwrap() {
        List<T> list = new ArrayList<>(size());
        for (Wrapped<T> w : this) {
            list.add(w.unwrap());
        }
        return list;
    }
}
