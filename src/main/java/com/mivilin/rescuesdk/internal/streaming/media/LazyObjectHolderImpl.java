package com.mivilin.rescuesdk.internal.streaming.media;

import com.annimon.stream.function.Supplier;

import java.util.concurrent.Executor;

/** Makes its object with the supplier on the first get, on the executor, and keeps it. */
public class LazyObjectHolderImpl implements LazyObjectHolder {

    private final Supplier<?> supplier;
    private final Executor executor;
    private Object value;

    public LazyObjectHolderImpl(Supplier<?> supplier, Executor executor) {
        this.supplier = supplier;
        this.executor = executor;
    }

    @Override
    public void get(ObjectCallback callback) {
        executor.execute(new DispatchRunnable(0, this, callback));
    }

    public static void notifyCallback(LazyObjectHolderImpl holder, ObjectCallback callback) {
        if (holder.value == null) {
            holder.value = holder.supplier.get();
        }
        callback.accept(holder.value);
    }
}
