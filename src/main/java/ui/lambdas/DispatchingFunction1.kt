/*
 * A single function object whose integer opcode, fixed at construction, selects which of many
 * small lambdas runs on its one argument. Each branch casts the argument to the type it expects
 * and returns a value, Unit, or a newly built object, so an argument of the wrong type throws
 * ClassCastException. An instance always runs the same branch on every call.
 */
package ui.lambdas

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.m
import androidx.compose.ui.semantics.o
import androidx.compose.ui.semantics.traversalIndex
import androidx.sqlite.SQLiteStatement
import coil3.ComponentRegistry
import coil3.EventListener
import coil3.ImageLoader
import coil3.RealImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.request.ImageRequest
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.RecentSearchHistoryRepository
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ThrottledConversationClient
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfMapper
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageFetcher
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageReference
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import app.dispatch2.TaggedInvoker
import listeners.GlobalLayoutListener
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * The opcode is not checked here; any value outside 0 to 28 reaches the else branch, which builds
 * a fresh Modifier of maximum intrinsic size and ignores the receiver.
 */
class DispatchingFunction1(val opcode: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE") p1: Any?): Any? {
        return when (opcode) {
            // Branches that only cast return the argument or Unit, so the type check is their only
            // effect.
            0 -> p1 as Int
            1 -> { p1 as Boolean; Unit }
            2 -> { p1 as String; Unit }
            3 -> { p1 as SemanticsPropertyReceiver; Unit }
            4 -> { (p1 as SemanticsConfiguration).h(SemanticsProperties.i, Unit); Unit }
            5 -> (p1 as Sequence<Any?>).iterator()
            6 -> p1
            // True only for a null argument.
            7 -> p1 == null
            8 -> { p1 as Unit; RecentSearchHistoryRepository(0) }
            9 -> (p1 as Participant).displayName
            10 -> ThrottledConversationClient(p1 as ConversationClient)
            // Safe casts yield null instead of throwing when the argument is another type.
            11 -> p1 as? CoroutineDispatcher
            12 -> p1 as? ExecutorCoroutineDispatcher
            // Builds "key=value" from the entry's type ordinal, quoting string values: key 3 with
            // string abc gives 3="abc". An ordinal above 5 throws NoWhenBranchMatchedException.
            13 -> StringBuilder().apply {
                    val entry = p1 as com.facebook.react.common.mapbuffer.MapBuffer.Entry
                    append((entry.key))
                    append('=')
                    when (entry.type.ordinal) {
                        0 -> append(entry.f())
                        1 -> append(entry.d())
                        2 -> append(entry.b())
                        3 -> append('"').append(entry.c()).append('"')
                        4 -> append(entry.e().toString())
                        5 -> append(entry.a())
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            14 -> {
        // Image loader with animated image decoding and PDF page rendering
        val builder = ImageLoader.Builder(p1 as Context)
        // The registry takes the animated decoder factory through list e, PdfMapper for Uri inputs
        // and PdfPageFetcher.c for PdfPageReference inputs. It is stored on the builder before
        // Options reads it.
        val registryBuilder = ComponentRegistry.Builder()
        registryBuilder.e.add(GlobalLayoutListener(AnimatedImageDecoder.Factory(0), 0))
        registryBuilder.b(PdfMapper, Uri::class)
        registryBuilder.a(PdfPageFetcher.c, PdfPageReference::class)
        builder.c = registryBuilder.c()
        val extras = builder.d.a()
        val current = builder.b
        // Copies every default from builder.b except extras, which are replaced by the set built
        // from builder.d.
        val defaults = ImageRequest.Defaults(
            current.a, current.b, current.c, current.d, current.e, current.f, current.g,
            current.h, current.i, current.j, current.k, current.l, current.m, extras
        )
        // Both lazy values run their work only on first access. A null registry on the builder
        // falls back to an empty ComponentRegistry.
        val options = RealImageLoader.Options(
            builder.a,
            defaults,
            lazy(TaggedInvoker(builder, 13)),
            lazy(com.facebook.imagepipeline.common.a_2(4)),
            EventListener.Factory.t,
            builder.c ?: ComponentRegistry()
        )
        RealImageLoader(options)
    }
            15 -> { p1 as Float; Unit }
            // The old content fades out within 100 ms, and the new content starts fading in after
            // a 100 ms delay over 200 ms, so the two fades do not overlap.
            16 -> { p1 as AnimatedContentTransitionScope<*>; fadeIn(tween(durationMillis = 200, delayMillis = 100)) togetherWith fadeOut(tween(durationMillis = 100)) }
            // Ordinals 0 and 2 map to 0, ordinal 1 maps to 1, and any higher ordinal maps to 2.
            17 -> when ((p1 as TelleTixStateManager.ChatState).ordinal) { 0 -> 0 1 -> 1 2 -> 0 else -> 2 }
            18 -> (p1 as Result<*>).javaClass
            // Advances the statement by one row and returns step's result.
            19 -> (p1 as SQLiteStatement).step()
            20 -> {
                // Equal values collapse in the set, and each long is cut by toInt, so 4294967297
                // becomes 1.
                val statement = p1 as SQLiteStatement
                // First column of every row, as ints
                buildSet { while (statement.step()) { add(statement.getLong(0).toInt()) } }
            }
            21 -> (p1 as ChatFeedEntry).keyId
            22 -> (p1 as ChatFeedEntry).contentType
            23 -> { p1 as TelleTixDestination; Unit }
            // Sets traversal index 1.1 after calling o on the receiver.
            24 -> { p1 as SemanticsPropertyReceiver; p1.o(); p1.traversalIndex = 1.1f; Unit }
            // Ignores the int and always returns 0.
            25 -> { p1 as Int; 0 }
            26 -> { p1 as SemanticsPropertyReceiver; Unit }
            // Ignores the incoming modifier and returns a fresh one whose start padding is the sum
            // of the two dimension values.
            27 -> { p1 as Modifier; Modifier.padding(start = SMIDimens.Icon.d + SMIDimens.Padding.d) }
            28 -> { p1 as SemanticsPropertyReceiver; p1.m("MESSAGE_BUBBLE_SURFACE_TEST_TAG"); Unit }
            else -> { p1 as Modifier; Modifier.a(IntrinsicSize.Max) }
        }
    }
}
