/*
 * Holds one of 29 small deferred actions in a single Runnable class, choosing it by an integer
 * kind that is fixed at construction with two untyped arguments. When run, each branch casts arg1
 * and arg2 to the types it needs and acts on them. Most branches call into a UI, React Native,
 * media, Room or WorkManager object; others work on futures, tasks, queues or tags. Kinds 0
 * through 28 each have a branch, and any other value, including a negative one, falls to the last
 * branch. The casts are unchecked, so the caller must pair each kind with arguments of the
 * matching types.
 */
package app.tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.AudioManager
import android.media.projection.MediaProjection
import android.os.ResultReceiver
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.Log
import androidx.media3.session.SessionResult
import androidx.media3.ui.PlayerView
import androidx.room.TransactionExecutor
import androidx.work.ListenableWorker
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.controllers.`ConstraintController$track$1$listener$1`
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.facebook.react.ReactInstanceManager
import com.facebook.react.animated.NativeAnimatedNodesManager
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.queue.MessageQueueThreadImpl
import com.facebook.react.common.futures.SimpleSettableFuture
import com.facebook.react.internal.AndroidChoreographerProvider
import com.facebook.react.internal.ChoreographerProvider
import com.facebook.react.modules.blob.BlobCollector
import com.facebook.react.modules.blob.BlobModule
import com.facebook.react.modules.core.ReactChoreographer
import com.facebook.react.modules.devloading.DevLoadingModule
import com.facebook.react.runtime.internal.bolts.Task
import com.facebook.react.runtime.internal.bolts.TaskCompletionSource
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.EventDispatcher
import com.google.common.util.concurrent.ListenableFuture
import com.imagepicker.ImagePickerModuleImpl
import com.imagepicker.Utils
import com.mivilin.rescuesdk.api.ext.CameraStreamView
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandlerImpl
import com.mivilin.rescuesdk.internal.ext.CameraStreamingExtensionImpl
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MediaProjectionScreenProvider
import com.mivilin.rescuesdk.internal.streaming.whiteboard.SystemOverlayWhiteboard
import com.mivilin.rescuesdk.internal.streaming.whiteboard.WhiteboardParams
import com.garvimex.android.util.RNClearWebviewCacheModule
import com.swmansion.reanimated.NodesManager
import com.swmansion.reanimated.ReanimatedModule

import app.tasks2.TaskCompletionForwarder

import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * Replaces Runnable for multiple different functions, each
 * capturing its arguments instead of using inner lambda/closure
 */
class RunnableDispatcher2(val kind: Int, val arg1: Any?, val arg2: Any?): Runnable {
    /**
     * Dispatches on kind. A wrong argument type for the chosen kind throws ClassCastException, and
     * every cast is to a non-null type except the optional session result, so a null argument also
     * fails the cast before any work is done.
     */
    override fun run() {
        when(kind) {
            0 -> {
                val reactInstanceManager: ReactInstanceManager = arg1 as ReactInstanceManager
                val bridgeReactContext: BridgeReactContext = arg2 as BridgeReactContext
                try {
                    // Any Exception from n is caught and handed to the manager's own
                    // i.handleException rather than escaping run(). Errors that are not Exceptions
                    // still propagate.
                    reactInstanceManager.n(bridgeReactContext)
                } catch (exception: Exception) {
                    reactInstanceManager.i.handleException(exception)
                }

            }

            1 -> {
                val nativeAnimatedNodesManager: NativeAnimatedNodesManager = arg1 as NativeAnimatedNodesManager
                val event: Event<*> = arg2 as Event<*>
                nativeAnimatedNodesManager.k(event)
            }

            2 -> {
                val simpleSettableFuture: SimpleSettableFuture = arg1 as  SimpleSettableFuture
                val callable: Callable<*> = arg2 as Callable<*>
                // Passes the settable future and the callable together to
                // MessageQueueThreadImpl.b, so the callable and the future it fills arrive as one
                // unit.
                MessageQueueThreadImpl.b(simpleSettableFuture, callable)
            }

            // Blocks on the future and reports its outcome to a ResultReceiver as a result code
            // plus extras. Whatever the outcome, send is called exactly once, unless the null
            // check below stops the branch.
            3 -> {
                val future: ListenableFuture<*> = arg1 as ListenableFuture<*>
                val resultReceiver: ResultReceiver = arg2 as ResultReceiver
                var sessionResult: SessionResult
                try {
                    // get() blocks the thread running this Runnable until the future finishes, so
                    // this kind should not be posted to a thread that must stay responsive.
                    val result = future.get() as SessionResult?
                    Assertions.e(result, "SessionResult must not be null")
                    // A null result is not handled by any catch below, so it leaves run() as an
                    // exception instead of reaching send.
                    sessionResult = result!!
                } catch (e: CancellationException) {
                    // Custom command cancelled.
                    Log.i("Custom command cancelled", e)
                    // A cancelled future is reported with the fixed code 1. Execution failures and
                    // interruption below both map to -1, so the receiver can tell cancellation
                    // apart from failure.
                    sessionResult = SessionResult(1)
                } catch (e: ExecutionException) {
                    // Custom command failed.
                    Log.i("Custom command failed", e)
                    sessionResult = SessionResult(-1)
                } catch (e: InterruptedException) {
                    Log.i("Custom command failed", e)
                    sessionResult = SessionResult(-1)
                }
                // Fields a and b of the chosen SessionResult become the code and extras passed to
                // send, whichever path produced it.
                val resultCode = sessionResult.a
                val extras = sessionResult.b
                resultReceiver.send(resultCode, extras)
            }

            4 -> {
                val playerView: PlayerView = arg1 as PlayerView
                val bitmap: Bitmap = arg2 as Bitmap
                PlayerView.a(playerView, bitmap)
            }

            5 -> {
                val reactApplicationContext: ReactApplicationContext = arg1 as ReactApplicationContext
                val blobModule: BlobModule = arg2 as BlobModule
                BlobCollector.a(reactApplicationContext, blobModule)
            }

            6 -> {
                val runnable: Runnable = arg1 as Runnable
                val transactionExecutor: TransactionExecutor = arg2 as TransactionExecutor

                // The finally block calls transactionExecutor.a() even when the wrapped runnable
                // throws. The exception still propagates after a() returns.
                try {
                    runnable.run()
                } finally {
                    transactionExecutor.a()
                }
            }

            7 -> {
                val reactChoreographer: ReactChoreographer = arg1 as ReactChoreographer
                val choreographerProvider: ChoreographerProvider = arg2 as ChoreographerProvider
                // The provider is cast to AndroidChoreographerProvider without a check, so any
                // other ChoreographerProvider implementation makes this branch throw
                // ClassCastException.
                reactChoreographer.a = (choreographerProvider as AndroidChoreographerProvider).a()
            }

            8 -> {
                val devLoadingModule: DevLoadingModule = arg1 as DevLoadingModule
                val str: String = arg2 as String
                DevLoadingModule.a(devLoadingModule, str)
            }

            9 -> {
                val clipboardHandlerImpl: ClipboardHandlerImpl = arg1 as ClipboardHandlerImpl
                val context: Context = arg2 as Context
                ClipboardHandlerImpl.b(clipboardHandlerImpl, context)
            }

            10 -> {
                val viewTransition: ViewTransition = arg1 as ViewTransition
                val skippedViews: Array<View> = arg2 as Array<View>
                // Tag keys p and q are each skipped when equal to -1. Otherwise every skipped view
                // gets p set to the current System.nanoTime() and q cleared to null. For example,
                // with p = 5 and q = -1, only tag 5 is written, once per view.
                if (viewTransition.p != -1) {
                    for (skippedView in skippedViews) {
                        skippedView.setTag(viewTransition.p, System.nanoTime())
                    }
                }
                if (viewTransition.q != -1) {
                    for (skippedView2 in skippedViews) {
                        skippedView2.setTag(viewTransition.q, null)
                    }
                }
            }

            11 -> {
                val callback: ResourcesCompat.FontCallback = arg1 as ResourcesCompat.FontCallback
                val typeface: Typeface = arg2 as Typeface
                callback.c(typeface)
            }

            12 -> {
                val processor: Processor = arg1 as Processor
                val workGenerationalId: WorkGenerationalId = arg2 as WorkGenerationalId

                // The listener list processor.j is walked while holding processor.k, so other code
                // that locks k cannot change the list mid-iteration. Each listener receives the id
                // with false.
                synchronized(processor.k) {
                    val iterator = (processor.j as ArrayList<ExecutionListener>).iterator()
                    while (iterator.hasNext()) {
                        iterator.next().c(workGenerationalId, false)
                    }
                }
            }

            13 -> {
                val workerWrapper: WorkerWrapper = arg1 as WorkerWrapper
                val listenableFuture: ListenableFuture<*> = arg2 as ListenableFuture<*>
                // Mayinterrupt is true here, so a running listenableFuture may be interrupted.
                // Kind 21 below cancels with false instead.
                if (workerWrapper.Z.isCancelled()) {
                    listenableFuture.cancel(true)
                }
            }

            14 -> {
                val callable: Callable<*> = arg1 as Callable<*>
                val tcs: TaskCompletionSource = arg2 as TaskCompletionSource
                // Runs the callable, which must return a Task, and links that task to tcs through
                // a TaskCompletionForwarder. Exceptions thrown by the callable itself go straight
                // to tcs.
                val result = TaskCompletionForwarder(tcs, 0)
                try {
                    val task: Task<*> = callable.call() as Task<*>
                    // The check of task.b and the append to task.f both happen while holding
                    // task.a. When b is already true, the forwarder is invoked at once on this
                    // thread; otherwise it is appended to task.f.
                    synchronized(task.a) {
                        if (task.b) {
                            result.a(task)
                        } else {
                            task.f.add(result)
                        }
                    }
                } catch (e: CancellationException) {
                    // CancellationException extends Exception, so this catch must stay ahead of
                    // the general one. Cancellation then reaches tcs.a() while every other failure
                    // reaches tcs.b(e).
                    tcs.a()
                } catch (e: Exception) {
                    tcs.b(e)
                }
            }

            15 -> {
                val timeLimiter: TimeLimiter = arg1 as TimeLimiter
                val token: StartStopToken = arg2 as StartStopToken
                // Passes the token to timeLimiter.b.a together with the fixed value 3.
                timeLimiter.b.a(token, 3)
            }

            16 -> {
                val listener: MutableList<ConstraintListener<*>> = arg1 as MutableList<ConstraintListener<*>>
                val tracker: ConstraintTracker<*> = arg2 as ConstraintTracker<*>
                // Each listener is cast to the generated ConstraintController listener type, so
                // any other ConstraintListener in the list throws ClassCastException. tracker.e is
                // read afresh for every listener.
                val it = listener.iterator()
                while (it.hasNext()) {
                    val constraintListener = it.next() as `ConstraintController$track$1$listener$1`
                    val state = tracker.e
                    constraintListener.a(state)
                }
            }

            17 -> {
                val context: Context = arg1 as Context
                val variable: ConditionVariable = arg2 as ConditionVariable
                // Stores the audio system service in the static AudioManagerCompat.a before
                // variable.d() is called, so that store always precedes the call. A missing
                // service stores null, because the cast is nullable.
                AudioManagerCompat.a = context.getSystemService("audio") as AudioManager?
                variable.d()
            }

            18 -> {
                val constraintTrackingWorker: ConstraintTrackingWorker = arg1 as ConstraintTrackingWorker
                val future: ListenableFuture<*> = arg2 as ListenableFuture<*>
                // Under the worker's lock b, flag L selects between completing M with a Retry
                // result and passing the given future to M.l. Exactly one of the two happens per
                // run.
                synchronized(constraintTrackingWorker.b) {
                    if (constraintTrackingWorker.L) {
                        constraintTrackingWorker.M.j(
                            ListenableWorker.Result.Retry()
                        )
                    } else {
                        constraintTrackingWorker.M.l(future)
                    }
                }
            }

            19 -> {
                val rnClearCacheModule = arg1 as RNClearWebviewCacheModule
                val promiseArg = arg2 as Promise
                RNClearWebviewCacheModule.a(rnClearCacheModule, promiseArg)
            }

            20 -> {
                val componentActivity: ComponentActivity = arg1 as ComponentActivity
                val onBackPressedDispatcher: OnBackPressedDispatcher = arg2 as OnBackPressedDispatcher
                ComponentActivity.`_access$addObserverForBackInvoker`(componentActivity, onBackPressedDispatcher)
            }

            21 -> {
                val settableFuture: com.google.common.util.concurrent.SettableFuture<*> = arg1 as com.google.common.util.concurrent.SettableFuture<*>
                val listenableFuture: ListenableFuture<*> = arg2 as ListenableFuture<*>
                // Propagates cancellation one way only, from settableFuture to listenableFuture,
                // and without interrupting a running task. A settableFuture that is not cancelled
                // leaves listenableFuture untouched.
                if (settableFuture.isCancelled) {
                    listenableFuture.cancel(false)
                }
            }

            22 -> {
                val dispatchQueue: DispatchQueue = arg1 as DispatchQueue
                val r: Runnable = arg2 as Runnable
                // offer returns false when the queue d refuses the runnable. That case throws
                // IllegalStateException instead of dropping the work; on success dispatchQueue.a()
                // runs right after the enqueue.
                if (dispatchQueue.d.offer(r)) {
                    dispatchQueue.a()
                } else {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
            }

            23 -> {
                val imagePickerImpl = arg1 as ImagePickerModuleImpl
                val obj = arg2 as List<*>
                try {
                    // Builds a response from the list with Utils.k and passes it to the stored
                    // callback L. A RuntimeException on this path is reported through the same
                    // callback via Utils.d with the code "others" and the exception message.
                    imagePickerImpl.L.invoke(
                        Utils.k(
                            obj,
                            imagePickerImpl.M,
                            imagePickerImpl.b
                        )
                    )
                } catch (e: RuntimeException) {
                    imagePickerImpl.L.invoke(
                        Utils.d(
                            "others",
                            e.message
                        )
                    )
                } finally {
                    // L is cleared in finally, on success and on failure alike, so the callback is
                    // not kept after this branch.
                    imagePickerImpl.L = null
                }
            }

            24 -> {
                val impl = arg1 as CameraStreamingExtensionImpl
                val cameraStreamView: CameraStreamView = arg2 as CameraStreamView
                // Hands the camera stream view to the extension through the static helper
                // CameraStreamingExtensionImpl.a.
                CameraStreamingExtensionImpl.a(impl, cameraStreamView)
            }

            25 -> {
                val provider = arg1 as MediaProjectionScreenProvider
                val mp = arg2 as MediaProjection
                // Hands the granted MediaProjection to the screen provider through the static
                // helper g.
                MediaProjectionScreenProvider.g(provider, mp)
            }

            26 -> {
                val whiteboard = arg1 as SystemOverlayWhiteboard
                val whiteboardParams = arg2 as WhiteboardParams
                // Applies the whiteboard parameters to the overlay through the static helper h.
                SystemOverlayWhiteboard.h(whiteboard, whiteboardParams)
            }

            27 -> {
                val nodesManager = arg1 as NodesManager
                val eventDispatcher = arg2 as EventDispatcher
                // Links the nodes manager and the event dispatcher through the static helper
                // NodesManager.a.
                NodesManager.a(nodesManager, eventDispatcher)
            }

            28 -> {
                val reanimatedModule = arg1 as ReanimatedModule
                val uIManager = arg2 as UIManagerModule
                // Passes the UIManagerModule to the module through the static helper
                // ReanimatedModule.d.
                ReanimatedModule.d(reanimatedModule, uIManager)
            }

            else -> {
                // Reached for any kind outside 0 to 28, not only 29, so an unexpected kind still
                // casts its arguments as ReanimatedModule and ReactApplicationContext.
                val reanimatedModule = arg1 as ReanimatedModule
                val context = arg2 as ReactApplicationContext
                ReanimatedModule.b(reanimatedModule, context)
            }
        }
    }
}
