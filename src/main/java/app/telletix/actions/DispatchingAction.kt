/*
 * Implements many small deferred actions behind one Function0. A constructor stores kind with two
 * untyped values, and invoke casts receiver and payload back to the types that kind expects. Most
 * branches call something and return Unit, while kinds 1, 7, 12, 14, 15, 16 and 17 return a
 * computed value. Nothing is checked at construction: a value of the wrong type fails with
 * ClassCastException only when invoke runs, and kind 11 can also throw IllegalStateException.
 */
package app.telletix.actions

import android.content.Context
import android.graphics.ImageDecoder
import android.net.ConnectivityManager
import android.net.Uri
import androidx.activity.ComponentDialog
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import coil.decode.FrameDelayRewritingSource
import coil.decode.GifDecodeUtils
import coil.decode.ImageDecoderDecoder
import coil.decode.`ImageDecoderDecoder$decode$lambda$3$$inlined$decodeDrawable$1`
import coil.decode.ImageSource
import coil.decode.SourceImageSource
import coil3.decode.StaticImageDecoderKt
import coil3.fetch.Fetcher
import coil3.gif.AnimatedImageDecoder
import coil3.gif.`AnimatedImageDecoder$decode$lambda$3$lambda$2$$inlined$decodeDrawable$1`
import coil3.gif.DecodeUtilsKt
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.views.modal.ReactModalHostManager
import com.facebook.react.views.modal.ReactModalHostView
import com.mikepenz.markdown.model.ImageTransformer
import com.mikepenz.markdown.model.MarkdownImageStateImpl
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.NetworkStateManager
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao
import com.salesforce.android.smi.database.storage.InternalConversationEntryStore
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.remote.internal.api.sse.ServerSentEventsService
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.FileUtilsExtKt
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentBottomActionBarKt
import decoding.CacheDirectoryFactory
import io.intercom.android.sdk.blocks.ConversationRatingCard
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.UUID
import java.util.logging.Level
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import modal.RequestCloseHandler
import okhttp3.sse.EventSource
import okio.buffer

// One callback class shared by several call sites; [kind] selects the behaviour.
class DispatchingAction : Function0<Any?> {
    /**
     * Kinds 0 to 17 have their own branch, and every other value falls through to the event-source
     * cancel after the when.
     */
    val kind: Int
    /**
     * What these two hold depends entirely on kind and is enforced only by the casts in invoke;
     * kind 3, for example, keeps the asset in receiver and the Context in payload.
     */
    val receiver: Any?
    val payload: Any?

    constructor(entry: ChatFeedEntry, onAction: Function1<*, *>) {
        // Fixes kind 4, with the entry as payload and the navigation callback as receiver.
        this.kind = 4
        this.payload = entry
        this.receiver = onAction
    }

    constructor(kind: Int, receiver: Any?, payload: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.payload = payload
    }

    override fun invoke(): Any? {
        val kind = this.kind
        val payload = this.payload
        val receiver = this.receiver
        when (kind) {
            // Forwards whatever Result the state holds at call time, which may be null.
            0 -> {
                (receiver as Function1<Result<*>?, Any?>).invoke((payload as MutableState<*>).value as Result<*>?)
                return Unit
            }
            1 -> {
                // matches needs the whole sequence to fit the pattern, so Regex("a+") gives true
                // for "aaa" but false for "aab"; this Boolean is the return value.
                return (receiver as Regex).matches(payload as CharSequence)
            }
            2 -> {
                val onAction = receiver as Function1<TelleTixDestination, Any?>
                // A null asset still navigates, carrying a null parent entry id.
                val fileAsset = payload as FileAsset?
                onAction.invoke(TelleTixDestination.TelleTix(fileAsset?.parentEntryId))
                return Unit
            }
            3 -> {
                val fileAsset = receiver as FileAsset?
                val context = payload as Context
                // A null asset and an asset without a file both take the else branch; for a null
                // asset the logged text reads "Cannot share file with entryId: null".
                val file = fileAsset?.file
                if (file != null) {
                    FileUtilsExtKt.f(context, file.name, file)
                } else {
                    val logger2 = AttachmentBottomActionBarKt.a
                    val level = Level.INFO
                    logger2.log(level, "Cannot share file with entryId: ${fileAsset?.id}")
                }
                return Unit
            }
            4 -> {
                val entry = payload as ChatFeedEntry?
                val onAction = receiver as Function1<TelleTixDestination.DorveNo, Any?>
                // The safe cast means null entries and every other entry type do nothing; only a
                // DorveNoReceiptModel opens the SubmissionReceipt mode.
                val dorveNoReceiptModel = entry as? ChatFeedEntry.DorveNoReceiptModel
                if (dorveNoReceiptModel != null) {
                    onAction.invoke(TelleTixDestination.DorveNo(TelleTixDestination.DorveNo.DorveNoMode.SubmissionReceipt))
                }
                return Unit
            }
            // toString on a nullable Uri does not throw, so a null payload sends the text "null".
            5 -> {
                (receiver as Function1<String, Any?>).invoke((payload as Uri?).toString())
                return Unit
            }
            6 -> {
                val onAction = receiver as Function0<Any?>
                val showSovereignEntryBack = payload as MutableState<Boolean>
                // While the flag is true, an invocation only resets it to false; onAction runs
                // only once it is already false, so starting from true takes two calls to reach
                // it.
                if (showSovereignEntryBack.value != false) {
                    showSovereignEntryBack.value = false
                } else {
                    onAction.invoke()
                }
                return Unit
            }
            7 -> {
                val transformer = receiver as ImageTransformer
                val state = payload as MarkdownImageStateImpl
                // Both Size states are read when invoke runs, so the transformer gets their
                // current values rather than those present at construction.
                return transformer.a(state.a, (state.b as MutableState<Size>).value.a, (state.c as MutableState<Size>).value.a)
            }
            8 -> {
                (receiver as Function1<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem, Any?>).invoke(payload as OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem)
                return Unit
            }
            9 -> {
                (receiver as Function1<ChatFeedEntry.ConversationEntryModel, Any?>).invoke(payload as ChatFeedEntry.ConversationEntryModel)
                return Unit
            }
            10 -> {
                // A null controller goes straight to navigate; a non-null one must be a
                // DelegatingSoftwareKeyboardController, or the cast throws before navigate runs.
                val keyboardController = receiver as SoftwareKeyboardController?
                val navigate = payload as Function0<Any?>
                if (keyboardController != null) {
                    (keyboardController as DelegatingSoftwareKeyboardController).a()
                }
                navigate.invoke()
                return Unit
            }
            11 -> {
                val reactModal = receiver as ReactModalHostView
                val dialog = payload as ComponentDialog
                val onRequestClose = reactModal.onRequestCloseListener
                // The modal needs its close listener set beforehand; without one this branch
                // throws instead of closing anything.
                if (onRequestClose == null) throw IllegalStateException("onRequestClose callback must be set if back key is expected to close the modal")
                // The listener must be a RequestCloseHandler, whose dispatcher, context and modal
                // view are passed along with the dialog.
                val handler = onRequestClose as RequestCloseHandler
                ReactModalHostManager.b(
                    handler.eventDispatcher as EventDispatcher,
                    handler.reactContext as ThemedReactContext,
                    handler.modalView as ReactModalHostView,
                    dialog
                )
                return Unit
            }
            12 -> {
                val imageDecoderDecoder = receiver as ImageDecoderDecoder
                val closeable = payload as Ref.BooleanRef
                // Starts empty and is handed to the decodeDrawable callback; whatever ImageDecoder
                // ends up stored in it is closed in the finally block.
                val decoderRef = Ref.ObjectRef<ImageDecoder?>()
                var sourceImageSource: ImageSource = imageDecoderDecoder.a
                // Only when both checks pass is the stream wrapped in FrameDelayRewritingSource
                // and rebuilt as a SourceImageSource with a CacheDirectoryFactory for the context;
                // otherwise the original source is decoded as is.
                if (imageDecoderDecoder.c && GifDecodeUtils.a(sourceImageSource.source())) {
                    val source = FrameDelayRewritingSource(sourceImageSource.source()).buffer()
                    val context = imageDecoderDecoder.b.a
                    sourceImageSource = SourceImageSource(source, CacheDirectoryFactory(context, 1), null)
                }
                try {
                    return ImageDecoder.decodeDrawable(
                        imageDecoderDecoder.a(sourceImageSource),
                        `ImageDecoderDecoder$decode$lambda$3$$inlined$decodeDrawable$1`(decoderRef, imageDecoderDecoder, closeable)
                    )
                } finally {
                    // Runs whether decoding returns or throws, closing the stored decoder if there
                    // is one and then the source chosen above, wrapped or not.
                    decoderRef.element?.close()
                    sourceImageSource.close()
                }
            }
            13 -> {
                val networkStateManager = receiver as NetworkStateManager
                val networkCallback = payload as ConnectivityManager.NetworkCallback
                // ConnectivityManager throws IllegalArgumentException if this callback is not
                // currently registered, so this kind should run once per registration.
                networkStateManager.a.unregisterNetworkCallback(networkCallback)
                return Unit
            }
            14 -> {
                val localTypeParameters = receiver as Fetcher.Factory<*>
                val value = payload as KClass<*>
                // Returns a one-element list pairing the factory with the class, for example
                // [(factory, String::class)].
                return listOf(Pair(localTypeParameters, value))
            }
            15 -> return ConversationRatingCard.a(receiver as ConversationRatingCard, payload as Context)
            16 -> {
                val animatedImageDecoder = receiver as AnimatedImageDecoder
                val closeable = payload as Ref.BooleanRef
                var imageSource: coil3.decode.ImageSource = animatedImageDecoder.a
                // Uses the same gating as kind 12, but the rebuilt coil3 SourceImageSource keeps
                // the original source's file system instead of a cache directory.
                if (animatedImageDecoder.c && DecodeUtilsKt.a(imageSource.source())) {
                    val source = coil3.gif.internal.FrameDelayRewritingSource(imageSource.source()).buffer()
                    val fileSystem = imageSource.fileSystem
                    imageSource = coil3.decode.SourceImageSource(source, fileSystem, null)
                }
                // use closes the chosen source when the block exits, including when decoding
                // throws.
                imageSource.use {
                    val source = StaticImageDecoderKt.a(imageSource, animatedImageDecoder.b)
                    // A non-null result from StaticImageDecoderKt.a is decoded directly; only a
                    // null result makes the code copy the stream into memory.
                    val createSource = if (source != null) {
                        source
                    } else {
                        // Copy the whole stream into a direct buffer for ImageDecoder.
                        val byteBuffer = imageSource.source().use { bufferedSource ->
                            bufferedSource.c(Long.MAX_VALUE)
                            val byteBuffer = ByteBuffer.allocateDirect(bufferedSource.b().b.toInt())
                            // Drains the buffered data into the direct buffer; the flip that
                            // follows sets the limit to the bytes written and the position to
                            // zero, so ImageDecoder reads from the start.
                            while (!bufferedSource.b().r0()) {
                                bufferedSource.b().read(byteBuffer)
                            }
                            (byteBuffer as Buffer).flip()
                            byteBuffer
                        }
                        ImageDecoder.createSource(byteBuffer)
                    }
                    // The Drawable is returned from inside use, so the source is closed on the way
                    // out.
                    return ImageDecoder.decodeDrawable(
                        createSource,
                        `AnimatedImageDecoder$decode$lambda$3$lambda$2$$inlined$decodeDrawable$1`(animatedImageDecoder, closeable)
                    )
                }
            }
            17 -> {
                val conversationUuid = payload as UUID
                // The DAO is fetched anew on each invoke, and the result of dao.d for this id is
                // returned unchanged.
                val dao: ConversationEntryDao = (receiver as InternalConversationEntryStore).b().H()
                return dao.d(conversationUuid)
            }
            else -> {}
        }
        // Reached only by kinds outside 0 to 17, because the else branch above does nothing; an
        // INFO line is recorded before the EventSource is cancelled.
        val source = receiver as ServerSentEventsService
        val cancelInSSEService = payload as EventSource
        source.l.log(Level.INFO, "Cancelling event source")
        cancelInSSEService.cancel()
        return Unit
    }
}
