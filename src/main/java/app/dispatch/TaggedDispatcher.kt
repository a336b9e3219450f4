/*
 * Adapts one captured object to many single-method callback interfaces, choosing the behaviour per
 * call by the integer tag set at construction. Each override casts target to the type that
 * callback expects and hands the work to it or to a helper. Several overrides branch on tag and
 * send every unmatched tag to a default branch. A tag that does not match the target fails with
 * ClassCastException when the callback runs, not at construction. Both fields are fixed once the
 * instance is created.
 */
package app.dispatch

import android.app.Application

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.MutableState
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.ts.SeiReader

import com.annimon.stream.function.Function
import com.facebook.react.bridge.UIManager
import com.facebook.react.modules.core.PermissionListener
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIBlock
import com.facebook.react.uimanager.UIManagerModule
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationBarView
import com.google.common.collect.ImmutableList
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.ibits.react_native_in_app_review.AppReviewModule
import com.mivilin.rescuesdk.internal.comm.Terminateable
import com.mivilin.rescuesdk.internal.comm.VChannelImpl
import com.mivilin.rescuesdk.internal.deviceinfo.storage.StorageInfoCollector
import com.mivilin.rescuesdk.internal.permission.RuntimePermissionListener
import com.mivilin.rescuesdk.internal.streaming.whiteboard.PermissionRequestingWhiteboardDecorator
import com.reactnativecommunity.webview.RNCWebChromeClient
import com.swmansion.rnscreens.CustomSearchView
import com.swmansion.rnscreens.ScreenContainer
import com.swmansion.rnscreens.ScreensShadowNode
import com.swmansion.rnscreens.SearchBarView

import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.fcm.IntercomFcmMessengerService

import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

import kotlin.text.Charsets

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.Util
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * One class standing in for many callback interfaces: [tag] selects the behaviour
 * and [target] is the captured object it works on.
 */
class TaggedDispatcher(
    @JvmField val target: Any?,
    @JvmField val tag: Int,
) : Consumer<Any?>, ReorderingBufferQueue.OutputConsumer, ListenerSet.Event<Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>,
    ObjectConstructor<Any?>, OnCompleteListener<Any?>, EventListener.Factory,
    EventSource.Factory, ActivityResultCallback<Any?>, ComponentFactory<Any?>, Terminateable,
    Function<Any?, Any?>, RuntimePermissionListener, UIManagerModule.CustomEventNamesResolver,
    PermissionListener, SearchView.OnCloseListener, UIBlock,
    NavigationBarView.OnItemSelectedListener {

    /**
     * Ignores tag: each CuesWithTiming is appended to the captured list builder, so the builder
     * collects cues in the order they are delivered.
     */
    override fun accept(t: Any?) {
        (target as ImmutableList.Builder<Any?>).add(t as CuesWithTiming)
    }

    /**
     * Serves both Function and Transformer. Tag 7 encodes the session event with the sessions
     * encoder and returns its UTF-8 bytes. Every other tag treats input as a File and returns what
     * StorageInfoCollector.a gives for it.
     */
    override fun apply(input: Any?): Any? = when (tag) {
        7 -> {
            val logger = target as EventGDTLogger
            val sessionEvent = input as SessionEvent
            SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent).toByteArray(Charsets.UTF_8)
        }
        else -> {
            StorageInfoCollector.a(target as StorageInfoCollector, input as File)
        }
    }

    /**
     * Ignores the container and always returns the captured object, so the component resolves to
     * the same instance on every request.
     */
    override fun create(container: ComponentContainer): Any? = target

    /**
     * Builds the per-call listener by passing the captured listener and the call to Util.b.
     */
    override fun create(call: Call): EventListener = Util.b(target as EventListener, call)

    /**
     * The chain continues with an already completed task holding the captured fetch response,
     * whatever container arrives.
     */
    override fun then(result: Any?): Task<Any?> {
        val fetchResponse = target as ConfigFetchHandler.FetchResponse
        val containerResult = result as ConfigContainer
        return Tasks.forResult<Any?>(fetchResponse)
    }

    /**
     * Reads the result of the captured task rather than the task passed in. Task.getResult throws
     * if that task has not completed successfully, and the cast throws if its result is not a
     * FirebaseRemoteConfigInfo.
     */
    override fun then(task: Task<Any?>): Any? =
        (target as Task<*>).result as FirebaseRemoteConfigInfo

    override fun onActivityResult(result: Any?) {
        when (tag) {
            13 -> {
                // Tag 13 reads the state's value at callback time, so whichever handler was stored
                // last receives the result, not the one present at registration.
                val state = target as MutableState<*>
                val onResult = state.value as Function1<Any?, Unit>
                onResult.invoke(result)
            }
            else -> {
                // Any other tag passes the captured activity and the result to
                // IntercomSheetActivity.h.
                IntercomSheetActivity.h(target as IntercomSheetActivity, result as ActivityResult)
            }
        }
    }

    override fun onClose(): Boolean = when (tag) {
        // Tag 23 returns what the listener in T0 returns, or false when T0 is null. The search
        // view's default close handling is therefore kept unless that listener returns true.
        23 -> {
            val searchView = target as CustomSearchView
            val listener = searchView.T0
            val closeListenerResult = listener?.onClose() ?: false
            val backOverrider = searchView.V0
            // The c flag makes this step run once: b.e() is called and c is cleared, so a later
            // close skips it until c is true again.
            if (backOverrider.c) {
                backOverrider.b.e()
                backOverrider.c = false
            }
            closeListenerResult
        }
        else -> {
            // Other tags hand the close to SearchBarView.k and always return false, keeping the
            // default behaviour.
            SearchBarView.k(target as SearchBarView)
            false
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Tag 10 routes the finished task to AppReviewModule.a. Every other tag expects target to
        // be an Application.
        if (tag == 10) {
            AppReviewModule.a(target as AppReviewModule, task)
        } else {
            IntercomFcmMessengerService.b(target as Application, task)
        }
    }

    /**
     * Ignores tag; names are resolved by the captured UIManager's direct-event lookup.
     */
    override fun resolveCustomEventName(eventName: String?): String? =
        (target as UIManager).resolveCustomDirectEventName(eventName)

    override fun construct(): Any? {
        // Every tag except 8 treats target as a Class and allocates it through UnsafeAllocator
        // without running a constructor, so its fields keep JVM defaults (null, 0, false).
        if (tag != 8) {
            val rawType = target as Class<*>
            return try {
                UnsafeAllocator.INSTANCE.newInstance(rawType)
            } catch (e: Exception) {
                // Any allocation failure is rethrown as a RuntimeException that names the type and
                // keeps the original as its cause.
                throw RuntimeException(
                    "Unable to create instance of $rawType. " +
                        "Registering an InstanceCreator or a TypeAdapter for " +
                        "this type, or adding a no-args constructor may " +
                        "fix this problem.",
                    e
                )
            }
        }

        // Tag 8: target is a no-argument Constructor, invoked with no arguments.
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            // Unwraps InvocationTargetException so that the exception thrown inside the
            // constructor becomes the cause, not the reflection wrapper.
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * Delivers one player event to one listener. Tags 2, 3, 4, 20 and 21 pick the event, and every
     * other tag is treated as a video size change, so target must match the tag or the cast fails.
     */
    override fun invoke(p1: Any?) {
        when (tag) {
            2 -> {
                val parameters = target as TrackSelectionParameters
                val listener = p1 as Player.Listener
                listener.onTrackSelectionParametersChanged(parameters)
            }
            3 -> {
                val metadata = target as MediaMetadata
                val listener = p1 as Player.Listener
                listener.O(metadata)
            }
            4 -> {
                val attributes = target as AudioAttributes
                val listener = p1 as Player.Listener
                listener.onAudioAttributesChanged(attributes)
            }
            20 -> {
                val cues = target as CueGroup
                val listener = p1 as Player.Listener
                listener.onCues(cues)
            }
            21 -> {
                val metadata = target as Metadata
                val listener = p1 as Player.Listener
                listener.onMetadata(metadata)
            }
            else -> {
                val videoSize = target as VideoSize
                val listener = p1 as Player.Listener
                listener.onVideoSizeChanged(videoSize)
            }
        }
    }

    override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
        // Forwards each reordered SEI payload and its timestamp to CeaUtil.a, together with the
        // SeiReader's b_2 field.
        CeaUtil.a(presentationTimeUs, seiBuffer, (target as SeiReader).b_2)
    }

    override fun k() {
        // Termination is handed to VChannelImpl.y with the captured channel.
        VChannelImpl.y(target as VChannelImpl)
    }

    override fun execute(reactViewHierarchyManager: NativeViewHierarchyManager?) {
        val shadowNode = target as ScreensShadowNode
        // A null manager makes the block a no-op. Otherwise the view for the shadow node's tag is
        // looked up, and g() is called only if that view is a ScreenContainer.
        if (reactViewHierarchyManager != null) {
            val view = reactViewHierarchyManager.resolveView(shadowNode.reactTag)
            if (view is ScreenContainer) {
                view.g()
            }
        }
    }

    /**
     * Each new event source is built by EventSources.a from the captured client, the request and
     * its listener.
     */
    override fun newEventSource(
        request: Request,
        eventSourceListener: EventSourceListener
    ): EventSource = EventSources.a(target as OkHttpClient, request, eventSourceListener)

    /**
     * Parameters are parallel arrays: grantResults[i] answers permissions[i], and 0 is
     * PackageManager.PERMISSION_GRANTED. A grantResults shorter than permissions throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean = (target as RNCWebChromeClient).let { client ->
        val missingPermissionList = client.R
        client.Q = false
        var requestCompleted = false

        for (i in permissions.indices) {
            val permission = permissions[i]
            val permissionGranted = grantResults[i] == 0
            if (permission == "android.permission.ACCESS_FINE_LOCATION") {
                // The O and P pair is answered only when both are non-null, with the grant flag as
                // the second argument. Both are then nulled, so the same pair is not answered
                // twice.
                client.O?.let { callback ->
                    client.P?.let { origin ->
                        if (permissionGranted) {
                            callback.invoke(origin, true, false)
                        } else {
                            callback.invoke(origin, false, false)
                        }
                        client.O = null
                        client.P = null
                    }
                }
            }

            if (permission == "android.permission.RECORD_AUDIO") {
                if (permissionGranted) {
                    client.N?.add("android.webkit.resource.AUDIO_CAPTURE")
                }
                // requestCompleted is set whether or not the permission was granted, so a denial
                // still leads to the grant call below, with a shorter resource list.
                requestCompleted = true
            }
            if (permission == "android.permission.CAMERA") {
                if (permissionGranted) {
                    client.N?.add("android.webkit.resource.VIDEO_CAPTURE")
                }
                requestCompleted = true
            }
            if (permission == "android.webkit.resource.PROTECTED_MEDIA_ID") {
                if (permissionGranted) {
                    client.N?.add("android.webkit.resource.PROTECTED_MEDIA_ID")
                }
                requestCompleted = true
            }
        }

        // Example: permissions [CAMERA, RECORD_AUDIO] with results [0, -1] add only VIDEO_CAPTURE
        // to N and set requestCompleted. M.grant then receives that one-element array, and M and N
        // are nulled.
        if (requestCompleted) {
            client.M?.let { request ->
                client.N?.let { resources ->
                    request.grant(resources.toTypedArray())
                    client.M = null
                    client.N = null
                }
            }
        }
        // A non-empty R is passed to client.a and false is returned; an empty R returns true.
        if (!missingPermissionList.isEmpty()) {
            client.a(missingPermissionList)
            false
        } else {
            true
        }
    }

    override fun b(allGranted: Boolean) {
        // Passes the captured Runnable and the grant outcome to
        // PermissionRequestingWhiteboardDecorator.a.
        PermissionRequestingWhiteboardDecorator.a(target as Runnable, allGranted)
    }
}
