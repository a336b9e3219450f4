/*
 * Runs a continuation against a task on whatever thread executes this Runnable, and routes the
 * outcome to a TaskCompletionSource. With kind 0, the value returned by continuation.a goes
 * straight to completionSource.c. With any other kind, that value must be a Task. A null Task
 * leads to c(null), and a non-null one is handed to Task.a together with a new
 * TaskCompletionForwarder wrapping the same source. In both modes a CancellationException leads to
 * completionSource.a() and any other Exception to completionSource.b(e). An Error is not caught
 * and escapes run.
 */
package app.tasks2;

import com.facebook.react.runtime.internal.bolts.Continuation;
import com.facebook.react.runtime.internal.bolts.Task;
import com.facebook.react.runtime.internal.bolts.TaskCompletionSource;

import java.util.concurrent.CancellationException;

public final class TaskContinuationRunnable implements Runnable {
    public final int kind;
    public final Continuation continuation;
    public final Task task;
    public final TaskCompletionSource completionSource;

    /**
     * Kind is stored last but decides which of the two paths in run is used.
     */
    public TaskContinuationRunnable(Continuation continuation, Task task, TaskCompletionSource completionSource, int kind) {
        this.kind = kind;
        this.continuation = continuation;
        this.task = task;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    Continuation continuation = this.continuation;
                    Task task = this.task;
                    TaskCompletionSource completionSource = this.completionSource;
                    // CancellationException is caught before Exception because it is a subclass of
                    // Exception. Reversing the two handlers would not compile, and merging them
                    // would send cancellations to b.
                    try {
                        Object obj = continuation.a(task);
                        completionSource.c(obj);
                    } catch (CancellationException e) {
                        completionSource.a();
                    } catch (Exception e) {
                        completionSource.b(e);
                    }
                    return;
                }
            default:
                {
                    Continuation continuation = this.continuation;
                    Task task = this.task;
                    TaskCompletionSource completionSource = this.completionSource;
                    try {
                        // If continuation.a returns something that is not a Task, this cast throws
                        // ClassCastException. The general handler then passes it to
                        // completionSource.b.
                        Task nextTask = (Task) continuation.a(task);
                        // A null result completes immediately through c(null) and nothing further
                        // is chained.
                        if (nextTask == null) {
                            completionSource.c(null);
                            return;
                        }
                        // The forwarder is built around the same completionSource, so the outer
                        // source is left for the chained task to complete.
                        Task.a(nextTask, new TaskCompletionForwarder(completionSource, 1));
                    } catch (CancellationException e) {
                        completionSource.a();
                        return;
                    } catch (Exception e) {
                        completionSource.b(e);
                        return;
                    }
                    return;
                }
        }
    }
}
