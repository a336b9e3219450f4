/*
 * Packs up to three untyped arguments and an integer selector so that one Runnable type can carry
 * many unrelated deferred actions. These include headless JS task starts, React context listener
 * notification, remote-config personalization logging, WorkManager completion handling, Guava
 * future chaining, media event forwarding, a debugger overlay dialog and disk-cache writes. The
 * constructor only stores the values. run reads kind once to pick a single action, then casts the
 * three fields to the types that action expects. The actions share nothing but the objects passed
 * in, so calling run again repeats the same action.
 */
package app.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.session.H;
import androidx.media3.session.SessionResult;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecKt;
import com.brentvatne.common.api.Source;
import com.brentvatne.common.toolbox.DebugLog;
import com.brentvatne.exoplayer.PictureInPictureUtil;
import com.brentvatne.exoplayer.ReactExoplayerView;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.StagingArea;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.instrumentation.FrescoInstrumenter;
import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.R;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.BridgelessDevSupportManager;
import com.facebook.react.devsupport.PausedInDebuggerOverlayDialogManager;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.jstasks.HeadlessJsTaskContext;
import com.google.android.gms.common.util.BiConsumer;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.Personalization;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionTask;
import com.reactnativepagerview.NestedScrollableHost;
import com.reactnativepagerview.PagerViewViewManager;
import com.transistorsoft.rnbackgroundfetch.HeadlessTask;
import io.intercom.android.sdk.overlay.OverlayPresenter;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import org.json.JSONObject;
import org.webrtc_lmi.EglBase;
import org.webrtc_lmi.EglRenderer;
import org.webrtc_lmi.VideoFileRenderer;
import org.webrtc_lmi.VideoFrame;
import app.background.PersonalizationConsumer;
import exoplayer.view.PipModeListener;
import exoplayer.view.ReactExoplayerTask;

/** Runnable that performs one of several deferred actions, selected by {@link #kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * The roles of first, second and third depend on kind. For example, kind 5 expects the input
     * future, the output SettableFuture and the AsyncFunction, in that order. A mismatch surfaces
     * as a ClassCastException only when run executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in run. Values 0 through 18 each have their own case, and any other
     * value, negative ones included, falls to the default disk-cache write.
     */
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        switch (this.kind) {
            case 0:
                // Delegates entirely to the static helper, passing the context, config and service
                // in that order.
                HeadlessJsTaskService.a((HeadlessJsTaskContext) first, (HeadlessJsTaskConfig) second, (HeadlessJsTaskService) third);
                return;
            case 1:
                final ReactInstanceManager reactInstanceManager = (ReactInstanceManager) first;
                final ReactInstanceEventListener[] listeners = (ReactInstanceEventListener[]) second;
                final BridgeReactContext bridgeReactContext = (BridgeReactContext) third;
                final String managerTag = ReactInstanceManager.z;
                // The lifecycle check and the j(true) call happen together under the manager's
                // monitor, so no other code that synchronizes on the manager runs between them.
                // The listener callbacks below run afterwards, outside the lock.
                synchronized (reactInstanceManager) {
                    if (reactInstanceManager.b == LifecycleState.RESUMED) {
                        reactInstanceManager.j(true);
                    }
                }
                // Null entries in the listener array are skipped instead of throwing, and an empty
                // array notifies no one.
                for (ReactInstanceEventListener listener : listeners) {
                    if (listener != null) {
                        listener.onReactContextInitialized(bridgeReactContext);
                    }
                }
                return;
            case 2:
                BiConsumer biConsumer = (BiConsumer) first;
                String armKey = (String) second;
                ConfigContainer configContainer = (ConfigContainer) third;
                int handlerValue = ConfigGetParameterHandler.e;
                // The BiConsumer must really be a PersonalizationConsumer or the cast throws. Its
                // personalization object supplies both the analytics connector and the map of
                // choices already logged per arm key.
                PersonalizationConsumer personalizationConsumer = (PersonalizationConsumer) biConsumer;
                Personalization personalization = personalizationConsumer.personalization;
                AnalyticsConnector analyticsConnector = (AnalyticsConnector) personalization.a.get();
                // Without a connector nothing is logged or recorded, so the same choice can still
                // be logged on a later call once a connector is present.
                if (analyticsConnector != null) {
                    JSONObject metadata = configContainer.e;
                    JSONObject configs;
                    // Both the metadata and the config values must be non-empty JSON objects.
                    // configs is assigned inside the condition only after the metadata check
                    // passes.
                    if (metadata.length() >= 1 && (configs = configContainer.b).length() >= 1) {
                        JSONObject armMetadata = metadata.optJSONObject(armKey);
                        if (armMetadata != null) {
                            // optString returns an empty string for a missing key, so an arm
                            // without a choiceId is treated as unassigned and nothing is logged.
                            String choiceId = armMetadata.optString("choiceId");
                            if (!choiceId.isEmpty()) {
                                // Deduplicates under the map's lock. Suppose arm key "banner"
                                // already maps to "c1": a new choice of "c1" returns without
                                // logging, while "c2" updates the map to "c2" and sends both
                                // events below.
                                synchronized (personalization.b) {
                                    if (!choiceId.equals(personalization.b.get(armKey))) {
                                        personalization.b.put(armKey, choiceId);
                                    } else {
                                        return;
                                    }
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("arm_key", armKey);
                                bundle.putString("arm_value", configs.optString(armKey));
                                bundle.putString("personalization_id", armMetadata.optString("personalizationId"));
                                // Falls back to -1 when armIndex is missing or not numeric, so the
                                // event always carries an integer.
                                bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1));
                                bundle.putString("group", armMetadata.optString("group"));
                                ((AnalyticsConnectorImpl) analyticsConnector).a("fp", "personalization_assignment", bundle);
                                // A second event under the same origin carries only the choice
                                // identifier and is sent after the detailed assignment event.
                                Bundle choiceBundle = new Bundle();
                                choiceBundle.putString("_fpid", choiceId);
                                ((AnalyticsConnectorImpl) analyticsConnector).a("fp", "_fpc", choiceBundle);
                                return;
                            }
                            return;
                        }
                    }
                }
                return;
            case 3:
                ChatActionTask.b((ChatActionTask) first, (ChatActionData) second, (String) third);
                return;
            case 4:
                Processor processor = (Processor) first;
                ListenableFuture workFuture = (ListenableFuture) second;
                WorkerWrapper workerWrapper = (WorkerWrapper) third;
                int processorValue = Processor.l;
                // Starts as true, so if reading the future is interrupted or fails, the listeners
                // still receive true.
                boolean needsReschedule = true;
                try {
                    // Blocks until the worker's future completes if it has not already.
                    needsReschedule = ((Boolean) workFuture.get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                // The lookup, the conditional b call and the listener notification all happen
                // under processor.k, so they are ordered against other code holding that lock.
                synchronized (processor.k) {
                    WorkGenerationalId generationalId = WorkSpecKt.a(workerWrapper.M);
                    String workSpecId = generationalId.a;
                    // This is a reference comparison. processor.b runs only if the entry found for
                    // this id is this exact wrapper instance, not merely one with an equal id.
                    if (processor.c(workSpecId) == workerWrapper) {
                        processor.b(workSpecId);
                    }
                    Logger.a();
                    // processor.j is read as an ArrayList of listeners. Each listener, in list
                    // order and while the lock is still held, receives the generational id and the
                    // outcome flag.
                    for (ExecutionListener listener : (ArrayList<ExecutionListener>) processor.j) {
                        listener.onExecuted(generationalId, needsReschedule);
                    }
                }
                return;
            case 5:
                ListenableFuture inputFuture = (ListenableFuture) first;
                SettableFuture settableFuture = (SettableFuture) second;
                AsyncFunction asyncFunction = (AsyncFunction) third;
                int futureUtilValue = Util.a;
                Object input;
                try {
                    // getDone does not wait. If the input is not complete it throws
                    // IllegalStateException, and the RuntimeException branch below turns that into
                    // a failed output.
                    input = Futures.getDone(inputFuture);
                } catch (CancellationException cancelled) {
                    // Cancellation of the input is passed on as cancellation of the output,
                    // without interrupting it.
                    settableFuture.cancel(false);
                    return;
                } catch (ExecutionException executionException) {
                    Throwable cause = executionException.getCause();
                    // The wrapped cause is preferred so the output fails with the original error.
                    // The ExecutionException itself is used only when it has no cause.
                    settableFuture.setException(cause != null ? cause : executionException);
                    return;
                } catch (RuntimeException | Error failure) {
                    settableFuture.setException(failure);
                    return;
                }
                try {
                    // The output then follows the future returned by the function. Anything apply
                    // throws, Errors included, fails the output directly.
                    settableFuture.setFuture(asyncFunction.apply(input));
                } catch (Throwable failure) {
                    settableFuture.setException(failure);
                }
                return;
            case 6:
                SettableFuture sessionFuture = (SettableFuture) first;
                H h = (H) second;
                SessionResult sessionResult = (SessionResult) third;
                int sessionUtilValue = Util.a;
                try {
                    // If the future was already cancelled, h never runs and no result is set.
                    // Otherwise h runs first, and the result is set only after h returns normally.
                    if (!sessionFuture.isCancelled()) {
                        h.run();
                        sessionFuture.set(sessionResult);
                        return;
                    }
                    return;
                } catch (Throwable sessionFailure) {
                    // Any throwable from h or from setting the result fails the future rather than
                    // escaping run.
                    sessionFuture.setException(sessionFailure);
                    return;
                }
            case 7:
                PausedInDebuggerOverlayDialogManager pausedInDebuggerOverlayDialogManager = (PausedInDebuggerOverlayDialogManager) first;
                String buttonText = (String) second;
                DevSupportManager.PausedInDebuggerOverlayCommandListener pausedInDebuggerOverlayCommandListener = (DevSupportManager.PausedInDebuggerOverlayCommandListener) third;
                // Any overlay already shown is dismissed first, even when no new one can be
                // created below.
                Dialog dialog = pausedInDebuggerOverlayDialogManager.b;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Activity lastUsedActivity = ((BridgelessDevSupportManager) pausedInDebuggerOverlayDialogManager.a.a).b.a.getLastUsedActivity$ReactAndroid_release();
                Activity activity = lastUsedActivity;
                if (lastUsedActivity != null) {
                    // A finishing activity is treated like a missing one, so this case ends with
                    // the old overlay dismissed and no new one shown.
                    boolean isFinishing = lastUsedActivity.isFinishing();
                    activity = lastUsedActivity;
                    if (isFinishing) {
                        activity = null;
                    }
                    if (activity != null) {
                        View overlayView = LayoutInflater.from(activity).inflate(R.layout.paused_in_debugger_view, (ViewGroup) null);
                        // Clicking the button notifies the command listener passed in as third.
                        overlayView.findViewById(R.id.button).setOnClickListener(new com.facebook.react.devsupport.c_2(pausedInDebuggerOverlayCommandListener, 1));
                        ((TextView) overlayView.findViewById(R.id.button_text)).setText(buttonText);
                        Dialog overlayDialog = new Dialog(activity, R.style.NoAnimationDialog);
                        overlayDialog.setContentView(overlayView);
                        // With cancelable set to false, the back key does not dismiss the dialog.
                        // It goes away through a dismiss call such as the one at the top of this
                        // case.
                        overlayDialog.setCancelable(false);
                        // The dialog is stored on the manager before it is shown, so the next run
                        // of this case can dismiss it.
                        pausedInDebuggerOverlayDialogManager.b = overlayDialog;
                        Window window = overlayDialog.getWindow();
                        if (window != null) {
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            // Dims the content behind the dialog by 0.2.
                            attributes.dimAmount = 0.2f;
                            window.setAttributes(attributes);
                            window.addFlags(2);
                            window.setGravity(48);
                            window.setElevation(0.0f);
                            // This transparent drawable is replaced at once by the background
                            // resource set on the next line.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            window.setBackgroundDrawableResource(R.drawable.paused_in_debugger_background);
                        }
                        // Reads the manager's field again before showing, rather than using the
                        // local dialog.
                        Dialog shownDialog = pausedInDebuggerOverlayDialogManager.b;
                        if (shownDialog != null) {
                            shownDialog.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // Delegates to the pager view manager's static helper with the pager, the manager
                // and the scroll host.
                PagerViewViewManager.a((ViewPager2) first, (PagerViewViewManager) second, (NestedScrollableHost) third);
                return;
            case 9:
                AudioRendererEventListener.EventDispatcher audioEventDispatcher = (AudioRendererEventListener.EventDispatcher) first;
                Format audioFormat = (Format) second;
                DecoderReuseEvaluation audioReuseEvaluation = (DecoderReuseEvaluation) third;
                // Passes the new audio format and the decoder reuse evaluation, unchanged, to the
                // listener held in the dispatcher's b field.
                AudioRendererEventListener audioRendererEventListener = audioEventDispatcher.b;
                int audioUtilValue = Util.a;
                audioRendererEventListener.onAudioInputFormatChanged(audioFormat, audioReuseEvaluation);
                return;
            case 10:
                DrmSessionEventListener.EventDispatcher drmEventDispatcher = (DrmSessionEventListener.EventDispatcher) first;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) second;
                Exception drmError = (Exception) third;
                // The error is reported with the dispatcher's a and b values as the first two
                // arguments. The listener is supplied separately in second rather than taken from
                // the dispatcher.
                drmSessionEventListener.onDrmSessionManagerError(drmEventDispatcher.a, drmEventDispatcher.b, drmError);
                return;
            case 11:
                OverlayPresenter.e((OverlayPresenter) first, (ViewGroup) second, (Integer) third);
                return;
            case 12:
                // The argument order differs from the field order here: the task comes from third,
                // which is where the three-argument constructor puts it.
                HeadlessTask.a((HeadlessTask) third, (HeadlessJsTaskContext) first, (HeadlessJsTaskConfig) second);
                return;
            case 13:
                // Cases 13 to 15 pass the three fields, in field order, to static renderer
                // helpers.
                EglRenderer.a((EglRenderer) first, (CountDownLatch) second, (EglRenderer.FrameListener) third);
                return;
            case 14:
                EglRenderer.d((EglRenderer) first, (EglBase.Context) second, (int[]) third);
                return;
            case 15:
                VideoFileRenderer.b((VideoFileRenderer) first, (VideoFrame.I420Buffer) second, (VideoFrame) third);
                return;
            case 16:
                VideoRendererEventListener.EventDispatcher videoEventDispatcher = (VideoRendererEventListener.EventDispatcher) first;
                Format videoFormat = (Format) second;
                DecoderReuseEvaluation videoReuseEvaluation = (DecoderReuseEvaluation) third;
                // Passes the new video format and the decoder reuse evaluation, unchanged, to the
                // listener held in the dispatcher's b field.
                VideoRendererEventListener videoRendererEventListener = videoEventDispatcher.b;
                int videoUtilValue = Util.a;
                videoRendererEventListener.onVideoInputFormatChanged(videoFormat, videoReuseEvaluation);
                return;
            case 17:
                ComponentActivity componentActivity = (ComponentActivity) first;
                PipModeListener pipModeListener = (PipModeListener) second;
                ReactExoplayerTask reactExoplayerTask = (ReactExoplayerTask) third;
                PictureInPictureUtil pictureInPictureUtil = PictureInPictureUtil.a;
                // Detaches both the picture-in-picture mode listener and the user-leave-hint
                // listener from the activity.
                componentActivity.removeOnPictureInPictureModeChangedListener(pipModeListener);
                componentActivity.removeOnUserLeaveHintListener(reactExoplayerTask);
                return;
            case 18:
                ReactExoplayerView reactExoplayerView = (ReactExoplayerView) first;
                Source source = (Source) second;
                ReactExoplayerView targetView = (ReactExoplayerView) third;
                // Loading is skipped only when Z0 is set and the source is the very instance held
                // in A0. A different Source object, even one with equal contents, is loaded again.
                if (!reactExoplayerView.Z0 || source != reactExoplayerView.A0) {
                    try {
                        reactExoplayerView.g0(source);
                        return;
                    } catch (Exception playerError) {
                        // On failure the flag is set on targetView, which need not be the same
                        // view. The error is then logged twice and reported through the callback
                        // with code "1001".
                        targetView.R_2 = true;
                        DebugLog.b("ReactExoplayerView", "Failed to initialize Player! 1");
                        DebugLog.b("ReactExoplayerView", playerError.toString());
                        playerError.printStackTrace();
                        reactExoplayerView.a.c.invoke(playerError.toString(), playerError, "1001");
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Every kind not matched above ends up here and writes the encoded image to the
                // disk cache under the key.
                BufferedDiskCache bufferedDiskCache = (BufferedDiskCache) first;
                CacheKey cacheKey = (CacheKey) second;
                EncodedImage encodedImage = (EncodedImage) third;
                StagingArea stagingArea = bufferedDiskCache.g;
                int instrumenterValue = FrescoInstrumenter.a;
                try {
                    bufferedDiskCache.e(cacheKey, encodedImage);
                } finally {
                    // The finally block runs whether or not the write throws. stagingArea.f always
                    // gets the same key and image, and the image is always closed afterwards.
                    stagingArea.f(cacheKey, encodedImage);
                    encodedImage.close();
                }
                return;
        }
    }

    /**
     * No checks are made here. Any kind is accepted, and the argument types are checked only by
     * the casts in run.
     */
    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Shortcut for kind 12 that puts the task in the third slot and the context and config in the
     * first two, which is the layout case 12 in run reads.
     */
    public DispatchRunnable(HeadlessTask headlessTask, HeadlessJsTaskContext headlessJsTaskContext, HeadlessJsTaskConfig headlessJsTaskConfig) {
        this(headlessJsTaskContext, headlessJsTaskConfig, headlessTask, 12);
    }
}
