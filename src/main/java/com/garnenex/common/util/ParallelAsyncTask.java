package com.garnenex.common.util;

import android.os.AsyncTask;

/**
 * An AsyncTask that runs on the thread pool, beside other tasks, instead of the serial executor.
 */
public abstract class ParallelAsyncTask extends AsyncTask<Object, Object, Object> {

    public final AsyncTask<Object, Object, Object> executeInParallel(Object... params) {
        return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
