/*
 * Bundles up to four captured values with a case number so a single Function2 object can serve
 * seven branches, picked in invoke by caseId. The secondary constructors decide which capture slot
 * each argument lands in, and invoke casts the slots back to concrete types in the order each
 * callee takes them. All branches but case 4 read p1 as a Composer and return Unit. Case 4 reads
 * p1 as a React instance task and p2 as a stage label, and returns the instance or null.
 */
package app.telletix.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.ReactInstance
import com.facebook.react.runtime.internal.bolts.Task
import com.mikepenz.markdown.compose.elements.a
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.a
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.b
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.d
import com.salesforce.android.smi.ui.internal.screens.telletix.component.fallbackmessage.FallbackMessageColors
import com.salesforce.android.smi.ui.internal.screens.telletix.component.fallbackmessage.a
import app.helpers.MiscHelpers
import org.intellij.markdown.ast.ASTNode
import text.ComposeMemo

/**
 * Two-argument callback that, depending on [caseId], recomposes one of several chat
 * composables or checks the outcome of a React instance task.
 */
class ChatUiLambda private constructor(
    val caseId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Always builds case 3, storing the arguments in the order case 3 passes them on; changed is
     * not stored.
     */
    constructor(
        modifier: Modifier,
        text: String,
        onDismiss: () -> Unit,
        colors: FallbackMessageColors,
        changed: Int,
    ) : this(
        3,
        modifier,
        text,
        onDismiss,
        colors,
    )

    /**
     * Always builds case 4. method goes into thirdCapture and reason into fourthCapture, the
     * reverse of the parameter order. Case 4 reads them back from those same slots, so both sides
     * must change together.
     */
    constructor(
        cyviRix: ReactHostImpl,
        tag: String,
        reason: String,
        method: String,
    ) : this(
        4,
        cyviRix,
        tag,
        method,
        reason,
    )

    /**
     * The third argument is stored in fourthCapture and the fourth in thirdCapture. Since the
     * other cases pass fourthCapture first, each callee receives the values in the order given
     * here; for case 0 that is the List<Message> and then the () -> Unit.
     */
    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        third: Any?,
        changed: Int,
        caseId: Int,
    ) : this(
        caseId,
        first,
        second,
        third,
        fourth,
    )

    /**
     * Captures are cast with as, so values of the wrong types for the chosen caseId throw
     * ClassCastException when invoked, not when built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                a(
                    firstCapture as ColumnScope,
                    secondCapture as PagerState,
                    fourthCapture as List<Message>,
                    thirdCapture as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(7),
                )
                return Unit
            }
            1 -> {
                d(
                    firstCapture as TitleItem.TitleItemWithInteractions,
                    secondCapture as Modifier,
                    fourthCapture as (Any?) -> Unit,
                    thirdCapture as Message,
                    p1 as Composer,
                    updateChangedFlags(1),
                )
                return Unit
            }
            2 -> {
                b(
                    firstCapture as String,
                    secondCapture as ArrayList<*>,
                    fourthCapture as Message.ChoicesResponseMessage,
                    thirdCapture as (Any?) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1),
                )
                return Unit
            }
            3 -> {
                a(
                    firstCapture as Modifier,
                    secondCapture as String,
                    thirdCapture as () -> Unit,
                    fourthCapture as FallbackMessageColors,
                    p1 as Composer,
                    updateChangedFlags(1),
                )
                return Unit
            }
            4 -> {
                val cyviRix = firstCapture as ReactHostImpl
                val tag = secondCapture as String
                val reason = fourthCapture as String
                val method = thirdCapture as String
                val task = p1 as Task<ReactInstance?>
                val stage = p2 as String
                // Read once before the state checks and returned only by the final branch.
                val instance = task.d()
                val stageString = "Stage: $stage"
                val errorString =
                    ComposeMemo.joinWithReason(tag, " reason: ", reason)
                // Checked in order: the faulted message when f() is true, then the cancelled
                // message when e() is true, otherwise the result. Every message goes to cyviRix.g
                // with the captured method and a null third argument.
                if (task.f()) {
                    // checkNotNull throws IllegalStateException if c() yields null here.
                    val exception = checkNotNull(task.c())
                    val message =
                        MiscHelpers.concatStrings("Fault reason: ", exception.message)
                    val logString =
                        ComposeMemo.appendWithSeparator(
                            StringBuilder().append(tag)
                                .append(": ReactInstance task faulted. ").append(stageString)
                                .append(". ").append(message), ". ", errorString
                        )
                    cyviRix.g(
                        method,
                        logString,
                        null,
                    )
                } else if (task.e()) {
                    // Example: tag "Host" and stage "reload" give "Host: ReactInstance task
                    // cancelled. Stage: reload. " plus the joined reason text.
                    cyviRix.g(
                        method,
                        "$tag: ReactInstance task cancelled. $stageString. $errorString",
                        null,
                    )
                } else {
                    // A null instance is reported like a fault or cancellation, and every reported
                    // path ends in return null.
                    if (instance != null) {
                        return instance
                    }
                    cyviRix.g(
                        method,
                        "$tag: ReactInstance task returned null. $stageString. $errorString",
                        null,
                    )
                }
                return null
            }
            5 -> {
                a(
                    firstCapture as String,
                    secondCapture as ASTNode,
                    fourthCapture as TextStyle,
                    thirdCapture as (Any?, Any?, Any?, Any?) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1),
                )
                return Unit
            }
            else -> {
                a(
                    firstCapture as String,
                    secondCapture as ASTNode,
                    fourthCapture as Modifier,
                    thirdCapture as TextStyle,
                    p1 as Composer,
                    updateChangedFlags(1),
                )
                return Unit
            }
        }
    }
}
