/*
 * Reacts to each execution callback by posting a DeferredActionRunnable onto the executor given at
 * construction. The runnable receives the captured worker list, configuration and database,
 * together with the generational id from the callback.
 */
package app.work.listener;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.SerialExecutorImpl;

import dispatch.DeferredActionRunnable;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements ExecutionListener {
    public final Executor executor;
    public final List workers;
    public final Configuration configuration;
    public final WorkDatabase database;

    @Override
    public void c(WorkGenerationalId workGenerationalId, boolean z) {
        int schedulersState = Schedulers.a;
        Executor executor = this.executor;
        List list = this.workers;
        Configuration configuration = this.configuration;
        WorkDatabase workDatabase = this.database;
        // The fixed value 1 is passed through as the runnable's last constructor argument.
        final int i = 1;
        executor.execute(
                new DeferredActionRunnable(list, workGenerationalId, configuration, workDatabase, i));
    }
    public WorkExecutionListener(
            SerialExecutorImpl executor,
            List list2,
            Configuration configuration,
            WorkDatabase workDatabase) {
        this.executor = executor;
        this.workers = list2;
        this.configuration = configuration;
        this.database = workDatabase;
    }
}
