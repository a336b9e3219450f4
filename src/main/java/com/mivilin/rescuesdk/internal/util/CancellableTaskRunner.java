/*
 * Runs a Task as a Runnable and lets another thread cancel it before or while it runs. All flags
 * change under the runner's lock: a cancel before run makes run skip the task, a cancel during
 * execute stops onResult from being called, and a cancel after finish is ignored. The cancel
 * callback is called at once if the task has not started, or otherwise when run finishes.
 */
package com.mivilin.rescuesdk.internal.util;

/**
 * Cancellable task runner allows to cancel a task even when it is running.
 */
public final class CancellableTaskRunner<ResultType> implements Runnable
{
    private final Task<ResultType> task;

    private boolean cancelRequested;

    private boolean finished;

    private boolean started;

    private CancelCallback cancelCallback;

    public interface Task<ResultType>
    {
        ResultType execute();

        void onResult(ResultType result);
    }

    public interface CancelCallback
    {
        void onCancel();
    }

    public CancellableTaskRunner(Task<ResultType> task)
    {
        this.task = task;
    }

    private void notifyCancelled()
    {
        if (cancelCallback != null)
        {
            cancelCallback.onCancel();
            cancelCallback = null;
        }
    }

    private synchronized void finish()
    {
        if (cancelRequested)
        {
            notifyCancelled();
        }
        finished = true;
    }

    public synchronized void cancel(CancelCallback cancelCallback)
    {
        if (!finished)
        {
            this.cancelRequested = true;
            this.cancelCallback = cancelCallback;
            if (!started)
            {
                notifyCancelled();
            }
        }
    }

    @Override
    public final void run()
    {
        synchronized (this)
        {
            started = true;

            if (cancelRequested)
            {
                notifyCancelled();
                return;
            }
        }

        try
        {
            ResultType result = task.execute();
            synchronized (this)
            {
                // Checked under the lock, so a cancel that arrives while execute runs prevents
                // delivery of the result; onResult runs while holding the lock, so a concurrent
                // cancel waits for it to finish.
                if (!cancelRequested)
                {
                    task.onResult(result);
                }
            }
        }
        finally
        {
            // Runs even if execute throws, so a pending cancel callback is still notified.
            finish();
        }
    }
}
