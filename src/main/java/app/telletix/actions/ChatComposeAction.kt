/*
 * Packs several composer callbacks into one Function0. Each constructor stores a kind and three
 * untyped slots. invoke casts onAction, data and extra back to the types that kind expects, runs
 * the chosen callback, then updates any state it was given. Every branch returns Unit, and a slot
 * holding the wrong type for its kind throws ClassCastException only when invoke runs.
 */
package app.telletix.actions

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.Attachment
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoViewMode

class ChatComposeAction : Function0<Any> {
    /**
     * Selects the branch in invoke; kinds other than 0 and 4 can only be set through the first
     * constructor.
     */
    val kind: Int
    val onAction: Function<*>
    val data: Any?
    val extra: Any?

    constructor(onAction: Function<*>, data: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.onAction = onAction
        this.data = data
        this.extra = extra
    }

    /**
     * Fixes kind 0, so extra must be a state holding a Boolean that picks which of the two launch
     * callbacks runs.
     */
    constructor(
        launcher: ManagedActivityResultLauncher<*, *>,
        launchProductVideo: () -> Unit,
        launchImagePicker: () -> Unit,
        isPreviewOnly: MutableState<*>
    ) {
        this.kind = 0
        this.onAction = launchProductVideo
        this.data = launchImagePicker
        this.extra = isPreviewOnly
    }

    /**
     * Fixes kind 4, where the view mode decides which of the two callbacks runs.
     */
    constructor(extra: DorveNoViewMode, onAction: () -> Unit, data: () -> Unit) {
        this.kind = 4
        this.extra = extra
        this.onAction = onAction
        this.data = data
    }

    override fun invoke(): Any {
        return when (kind) {
            4 -> {
                val dorveNoViewMode = extra as DorveNoViewMode
                val onSubmitForm = onAction as Function0<Any?>
                val onCancelForm = data as Function0<Any?>
                // Every mode other than ConversationStart runs onAction; ConversationStart runs
                // data instead.
                if (dorveNoViewMode != DorveNoViewMode.ConversationStart) {
                    onSubmitForm.invoke()
                } else {
                    onCancelForm.invoke()
                }
                Unit
            }
            1 -> {
                val onAction = onAction as Function1<InternalTelleTixEntry.ComposedEntryModel, Any?>
                val composedEntry = data as InternalTelleTixEntry.ComposedEntryModel
                val isInProgress = extra as MutableState<Boolean>
                onAction.invoke(composedEntry)
                // The flag is cleared only after the callback returns, so a callback that throws
                // leaves it true.
                isInProgress.value = false
                Unit
            }
            2 -> {
                val onAction = onAction as Function2<String, List<Uri>, Any?>
                val attachmentList = data as MutableList<Attachment?>
                val message = extra as MutableState<String>
                // mapNotNull builds a new list before anything is cleared, dropping null
                // attachments and attachments without a uri; for example [uri u1, null, no uri]
                // sends [u1], and clearing the source list afterwards does not change what was
                // sent.
                onAction.invoke(message.value, attachmentList.mapNotNull { attachment -> attachment?.uri })
                message.value = ""
                attachmentList.clear()
                Unit
            }
            3 -> {
                val onAction = onAction as Function1<String, Any?>
                val message = data as String
                val focusRequester = extra as FocusRequester
                onAction.invoke(message)
                // Focus is requested only after the callback has taken the message, so a throwing
                // callback skips it.
                focusRequester.requestFocus()
                Unit
            }
            0 -> {
                val launchProductVideo = onAction as Function0<Any?>
                val launchImagePicker = data as Function0<Any?>
                // A true state value runs onAction and false runs data; a state holding anything
                // but a Boolean throws.
                if ((extra as MutableState<*>).value as Boolean) {
                    launchProductVideo.invoke()
                } else {
                    launchImagePicker.invoke()
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 4 lands here; data must be a Result.Success, because any
                // other Result fails the cast before the callback runs, while extra may be null.
                val event = onAction as Function2<Any?, String?, Any?>
                val item = data as Result<*>
                event.invoke((item as Result.Success<*>).data, extra as String?)
                Unit
            }
        }
    }
}
