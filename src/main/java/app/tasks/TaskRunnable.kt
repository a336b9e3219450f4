/*
 * Wraps one of many unrelated deferred actions in a single Runnable, and the integer kind chosen
 * at construction decides which action run performs against the held target. Each branch casts
 * target to the type it expects, so pairing a kind with the wrong object fails with
 * ClassCastException only when run executes. Kinds 0 through 28 have their own branches, and every
 * other value, including negatives, falls into the hover-handler branch. Some branches schedule
 * further work: kind 12 can repost itself to the UI thread, and kind 21 registers a kind 22 task
 * and hands completion to a PairTaskRunnable.
 */
package app.tasks

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

  /**
   * The label argument is discarded; the violation becomes the target with kind 19, so running
   * this instance throws that violation.
   */
  constructor(label: String, violation: androidx.fragment.app.strictmode.Violation) : this(violation, 19)

  override fun run() {
    when (kind) {
      0 -> {
        val manager = target as com.facebook.react.ReactInstanceManager
        val pendingParams = manager.c
        // The pending value is passed on only when present and is cleared afterwards, so a second
        // run of the same task does nothing.
        if (pendingParams != null) {
          manager.m(pendingParams)
          manager.c = null
        }
      }
      1 -> {
        com.facebook.react.bridge.queue.MessageQueueThreadImpl.a(target as com.facebook.react.bridge.queue.MessageQueueThreadImpl)
      }
      2 -> {
        com.facebook.react.bridge.queue.MessageQueueThreadImpl.Companion.a(target as com.facebook.react.common.futures.SimpleSettableFuture)
      }
      3 -> {
        val composeView = target as androidx.compose.ui.platform.AndroidComposeView
        // The flag is reset before the event is checked, so it stays false even when the check
        // below throws; a null event fails with NullPointerException at the !! before any check.
        composeView.g1 = false
        val event = composeView.a1!!
        // Only a hover-exit event is passed on; any other action means the stored event was not
        // cleared, which is reported as an IllegalStateException.
        if (event.getActionMasked() == android.view.MotionEvent.ACTION_HOVER_EXIT) {
          composeView.Q(event)
        } else {
          throw java.lang.IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
        }
      }
      4 -> {
        val activity = target as androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
        // Each step sits in its own trace section, and the finally blocks keep every beginSection
        // matched by an endSection even if the step throws.
        android.os.Trace.beginSection("measureAndLayout")
        try {
          activity.a.v(true)
        } finally {
          android.os.Trace.endSection()
        }
        android.os.Trace.beginSection("checkForSemanticsChanges")
        try {
          activity.e()
        } finally {
          android.os.Trace.endSection()
        }
        // The flag is cleared only after both steps return, so an exception in either step leaves
        // it set.
        activity.I = false
      }
      5 -> {
        (target as androidx.media3.session.MediaController).release()
      }
      6 -> {
        // The monitor is taken and released with no work inside, so this only waits until any
        // other holder of the lock has let it go.
        synchronized((target as androidx.media3.session.MediaSessionService).a) {
        }
      }
      7 -> {
        (target as androidx.media3.ui.DefaultTimeBar).d(false)
      }
      8 -> {
        (target as androidx.media3.ui.PlayerControlView).s()
      }
      9 -> {
        (target as androidx.media3.ui.PlayerView).invalidate()
      }
      10 -> {
        com.facebook.react.modules.appearance.AppearanceModule.a(target as String)
      }
      11 -> {
        com.facebook.react.modules.core.DeviceEventManagerModule.a(target as com.facebook.react.modules.core.DefaultHardwareBackBtnHandler)
      }
      12 -> {
        val reactChoreographer = target as com.facebook.react.modules.core.ReactChoreographer
        // The check of d and its update share the lock on b, so the callback is registered at most
        // once. For example, if a is still null, the task reposts itself to the UI thread with
        // kind 12; when a later run finds a set, it registers e and sets d, and runs after that
        // skip the block.
        synchronized(reactChoreographer.b) {
          if (!reactChoreographer.d) {
            val choreographerProvider = reactChoreographer.a
            if (choreographerProvider == null) {
              com.facebook.react.bridge.UiThreadUtil.runOnUiThread(TaskRunnable(reactChoreographer, 12))
            } else {
              choreographerProvider.a(reactChoreographer.e)
              reactChoreographer.d = true
            }
          }
        }
      }
      13 -> {
        com.facebook.react.modules.debug.DevMenuModule.a(target as com.facebook.react.modules.debug.DevMenuModule)
      }
      14 -> {
        com.facebook.react.modules.debug.DevSettingsModule.a(target as com.facebook.react.modules.debug.DevSettingsModule)
      }
      15 -> {
        com.facebook.react.modules.devloading.DevLoadingModule.b(target as com.facebook.react.modules.devloading.DevLoadingModule)
      }
      16 -> {
        (target as com.mivilin.rescuesdk.internal.deviceinfo.ChatActionLegacy).b()
      }
      17 -> {
        val reconnectingWebSocket = target as com.facebook.react.packagerconnection.ReconnectingWebSocket
        // The socket itself is the lock, so the e check and the call to a cannot interleave with
        // other code that synchronizes on the same socket.
        synchronized(reconnectingWebSocket) {
          if (!reconnectingWebSocket.e) {
            reconnectingWebSocket.a()
          }
        }
      }
      18 -> {
        androidx.work.CoroutineWorker.a(target as androidx.work.CoroutineWorker)
      }
      19 -> {
        throw (target as androidx.fragment.app.strictmode.Violation)
      }
      20 -> {
        (target as com.facebook.react.bridge.Callback).invoke(true)
      }
      21 -> {
        val worker = target as androidx.work.impl.workers.ConstraintTrackingWorker
        // A cancelled outer future skips all work, so no delegate is created and no result is set.
        if (!worker.M.isCancelled()) {
          // The safe cast turns a missing or non-string argument into null, which the check below
          // treats as failure.
          val className = worker.getInputData().a
            .get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME") as? String
          androidx.work.Logger.a()
          // A null or empty class name resolves the future with Failure in the else branch.
          if (className != null && className.length != 0) {
            val delegate = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.a)
            // The delegate is stored before the null check, so N may hold null when creation
            // failed.
            worker.N = delegate
            if (delegate == null) {
              worker.M.j(androidx.work.ListenableWorker.Result.Failure())
            } else {
              val workManagerImpl = androidx.work.impl.WorkManagerImpl.a(worker.getApplicationContext())
              val workSpecDao = workManagerImpl.c.C()
              val id = worker.getId().toString()
              val workSpec = (workSpecDao as androidx.work.impl.model.WorkSpecDao_Impl).i(id)
              // A missing work spec row for this worker's id resolves with Failure.
              if (workSpec == null) {
                worker.M.j(androidx.work.ListenableWorker.Result.Failure())
              } else {
                val tracker = androidx.work.impl.constraints.WorkConstraintsTracker(workManagerImpl.j)
                val dispatcher = (workManagerImpl.d as androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor).b
                val job = androidx.work.impl.constraints.WorkConstraintsTrackerKt.a(tracker, workSpec, dispatcher, worker)
                // Cancels the constraint tracking job once the worker's future completes.
                worker.M.a(TaskRunnable(job, 22), androidx.work.impl.utils.SynchronousExecutor())
                // If constraints hold at this moment, the delegate starts at once; if not, the
                // result is Retry.
                if (tracker.a(workSpec)) {
                  try {
                    val startedWorker = worker.N!!
                    val future = startedWorker.startWork()
                    // The delegate's result is handled by a kind 18 PairTaskRunnable on the
                    // worker's background executor.
                    future.a(PairTaskRunnable(18, worker, future), worker.getBackgroundExecutor())
                  } catch (e: Throwable) {
                    // Any throwable from starting the delegate is settled under the lock on b:
                    // Retry if L is set, otherwise Failure.
                    synchronized(worker.b) {
                      if (worker.L) {
                        worker.M.j(androidx.work.ListenableWorker.Result.Retry())
                      } else {
                        worker.M.j(androidx.work.ListenableWorker.Result.Failure())
                      }
                    }
                  }
                } else {
                  worker.M.j(androidx.work.ListenableWorker.Result.Retry())
                }
              }
            }
          } else {
            worker.M.j(androidx.work.ListenableWorker.Result.Failure())
          }
        }
      }
      22 -> {
        (target as kotlinx.coroutines.JobImpl).d(null)
      }
      23 -> {
        (target as com.garvimex.android.MainActivity).k((target as com.garvimex.android.MainActivity).getIntent())
      }
      24 -> {
        androidx.activity.ComponentDialog.a(target as androidx.activity.ComponentDialog)
      }
      25 -> {
        (target as com.facebook.react.views.scroll.MaintainVisibleScrollPositionHelper).a()
      }
      26 -> {
        val processLifecycleOwner = target as androidx.lifecycle.ProcessLifecycleOwner
        val lifecycle = processLifecycleOwner.O
        // When b is zero, pause is dispatched and L is set. With a also zero, stop follows and M
        // is set. For example, b=0 and a=0 gives pause then stop, while b=1 and a=0 with L still
        // false dispatches nothing.
        if (processLifecycleOwner.b == 0) {
          processLifecycleOwner.L = true
          lifecycle.f(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
        }
        val i = processLifecycleOwner.a
        if (i == 0 && processLifecycleOwner.L) {
          lifecycle.f(androidx.lifecycle.Lifecycle.Event.ON_STOP)
          processLifecycleOwner.M = true
        }
      }
      27 -> {
        val receiver = target as com.reactnativecommunity.netinfo.NetworkCallbackConnectivityReceiver
        try {
          // When the lookup throws SecurityException, l keeps its previous value and e is not
          // called.
          receiver.l = receiver.a.getNetworkCapabilities(receiver.k)
          receiver.e()
        } catch (e: SecurityException) {
          // A denied capabilities lookup is ignored.
        }
      }
      28 -> {
        val flingGestureHandler = target as com.swmansion.gesturehandler.core.FlingGestureHandler
        flingGestureHandler.m()
      }
      else -> {
        // Every kind outside 0 through 28 lands here, so any such target must be a hover gesture
        // handler.
        val hoverGestureHandler = target as com.swmansion.gesturehandler.core.HoverGestureHandler
        hoverGestureHandler.J()
      }
    }
  }
}
