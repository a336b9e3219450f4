package com.mivilin.rescuesdk.internal.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A task runner that allows for the task to be explicitly stopped
 */
public class StoppableTaskRunner implements Runnable
{
    public interface Task
    {
        void onStart();

        void onStop();
    }

    private final Task task;

    private boolean stopped;

    private boolean started;

    private boolean drained; // true once the pending runnables have been taken to be run

    private List<Runnable> pendingRunnables = new ArrayList<Runnable>();

    public StoppableTaskRunner(Task task)
    {
        this.task = task;
    }

    public void addRunnable(Runnable runnable)
    {
        // Runnables are queued up until the task's start function returns, then they're run.
        // Runnables added after that are run right away, outside the lock.

        synchronized (this)
        {
            if (!drained)
            {
                pendingRunnables.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    /**
     * Initiates the stop procedure.
     * <p/>
     * The task's onStop() method is called from the first call of this method only.
     * The given runnable is run before this method returns, unless the task has started
     * and its pending runnables have not been taken yet; then it runs after onStart finishes.
     */
    public final void stopWith(Runnable runnable)
    {
        // These snapshots decide, outside the lock, who runs the given runnable, so it runs
        // exactly once. It runs either here, or in run's drain while onStart is still in progress.
        boolean previouslyStopped;
        boolean previouslyStarted;
        boolean previouslyDrained;

        synchronized (this)
        {
            previouslyStopped = stopped;
            previouslyStarted = started;
            previouslyDrained = drained;
            // Set before onStop, so a run that has not yet taken the lock returns without calling
            // onStart.
            stopped = true;

            // Queued so that, if onStart is still running, the drain runs it in order with the
            // other pending runnables.
            if (runnable != null)
                pendingRunnables.add(runnable);
        }
        // Previously stopped - only call onStop once
        if (!previouslyStopped)
            task.onStop();

        // Either not started running, or started running and runnables are drained
        if ((!previouslyStarted || previouslyDrained) && runnable != null)
            runnable.run();
    }

    public final void stop()
    {
        stopWith(null);
    }

    /**
     * Calls the task's start function, then runs the pending runnables.
     * <p/>
     * This method doesn't return until the task's start function returns. If the task has already
     * run or has been stopped, it silently exits.
     */
    @Override
    public void run()
    {
        synchronized (this)
        {
            // A runner starts at most once. If it is stopped first, onStart is never called.
            if (stopped || started)
                return;
            started = true;
        }

        // onStart runs outside the lock, so stopWith may call onStop while onStart is still
        // running.
        task.onStart();

        ArrayList<Runnable> runnables = new ArrayList<Runnable>();
        synchronized (this)
        {
            // Set under the same lock as the copy. A runnable that stopWith adds afterwards is
            // therefore run by stopWith, not here.
            drained = true;
            runnables.addAll(pendingRunnables);
        }

        for (Runnable runnable : runnables)
            runnable.run();
    }
}
