package app.telletix.callbacks

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import androidx.room.util.SQLiteConnectionUtil
import androidx.sqlite.SQLiteConnection

import coil.compose.AsyncImagePainter

import coil3.request.NullRequestDataException

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.runtime.ReactInstance
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input

import java.io.PrintWriter
import java.io.StringWriter

import kotlin.math.min

/**
 * One-argument callback whose behaviour is picked by [caseIndex]. The three
 * captured values are stored untyped and cast back to their real type in each case.
 */
class MultiFunction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {

    /** Text-change handler: stores the (possibly truncated) value, then calls [onTextChanged]. */
    constructor(
        textFieldValueState: MutableState<TextFieldValue>,
        textInput: Input.TextInput,
        onTextChanged: () -> Unit,
    ) : this(textFieldValueState, onTextChanged, textInput, 2)

    /**
     * A value of the wrong type fails at its cast, before the case does any work.
     */
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {

            // ─── caseIndex 0: lifecycle observer for a DisposableEffect ─────
            // Captured: LifecycleOwner first, Function0 second, Function0 third.
            0 -> {
                val owner = first as LifecycleOwner
                val onStarted = second as () -> Any?
                val onStopped = third as () -> Any?
                val scope = p as DisposableEffectScope

                // The observer is kept in a local so that the instance removed in onDispose is the
                // same one registered here. The DisposableEffectResult built by onDispose is what
                // this case returns.
                val observer = LifecycleHandler(0, onStarted, onStopped)

                owner.lifecycle.a(observer)
                // Detach the observer when the effect leaves composition.
                scope.onDispose { owner.lifecycle.removeObserver(observer) }
            }

            // ─── caseIndex 1: ReactInstance.callFunctionOnModule ─────────────
            // Captured: String first, String second, NativeArray third; p is the instance.
            1 -> {
                val moduleName = first as String
                val methodName = second as String
                val args = third as NativeArray
                val receiver = p as ReactInstance
                receiver.callFunctionOnModule(moduleName, methodName, args)
                Unit
            }

            // ─── caseIndex 3: AsyncImagePainter state listener (coil-compose) ─
            // Captured: Function1? first (loading), second (success), third (error).
            3 -> {
                val onLoading = first as ((AsyncImagePainter.State.Loading) -> Unit)?
                val onSuccess = second as ((AsyncImagePainter.State.Success) -> Unit)?
                val onError = third as ((AsyncImagePainter.State.Error) -> Unit)?
                val state = p as AsyncImagePainter.State

                // The when covers all four states; Empty, and any state whose handler is null, do
                // nothing.
                when (state) {
                    is AsyncImagePainter.State.Loading -> onLoading?.invoke(state)
                    is AsyncImagePainter.State.Success -> onSuccess?.invoke(state)
                    is AsyncImagePainter.State.Error -> onError?.invoke(state)
                    is AsyncImagePainter.State.Empty -> Unit
                }
                Unit
            }

            // ─── caseIndex 4: AsyncImagePainter state transform (coil-compose 3.x) ─
            // Captured: Painter? first (placeholder), second (fallback), third (error).
            4 -> {
                // Case 3 takes coil.compose states and case 4 takes coil3.compose states, so a
                // state from the other package fails the cast.
                val loadingPainter = first as Painter?
                val fallbackPainter = second as Painter?
                val errorPainter = third as Painter?
                val state = p as coil3.compose.AsyncImagePainter.State

                // Only Loading and Error can be replaced; Success and Empty are returned as they
                // are.
                when (state) {
                    is coil3.compose.AsyncImagePainter.State.Loading ->
                        if (loadingPainter != null) {
                            coil3.compose.AsyncImagePainter.State.Loading(loadingPainter)
                        } else {
                            state
                        }
                    is coil3.compose.AsyncImagePainter.State.Error ->
                        when {
                            // Missing request data takes precedence and uses only fallbackPainter,
                            // never errorPainter. With no fallback the original state is kept even
                            // when errorPainter is set.
                            state.result.throwable is NullRequestDataException ->
                                if (fallbackPainter != null) {
                                    // The original result is carried over, so its throwable stays
                                    // available.
                                    coil3.compose.AsyncImagePainter.State.Error(fallbackPainter, state.result)
                                } else {
                                    state
                                }
                            errorPainter != null ->
                                coil3.compose.AsyncImagePainter.State.Error(errorPainter, state.result)
                            else -> state
                        }
                    else -> state
                }
            }

            // ─── caseIndex 2: text input change handler ──────────────────────
            // Captured: MutableState<TextFieldValue> first, Function0 second,
            // Input.TextInput third. Truncates p to maximumCharacterCount then forwards.
            2 -> {
                // The primary constructor receives onTextChanged as second and textInput as third,
                // the reverse of the secondary constructor's parameter order.
                val textFieldValueState = first as MutableState<TextFieldValue>
                val textInput = third as Input.TextInput
                val onTextChanged = second as () -> Any?
                val previousState = p as TextFieldValue

                val currentValue = previousState.annotatedString
                var updatedState = previousState
                val maximumCharacterCount = textInput.maximumCharacterCount

                // Truncate the text to the input's maximum character count.
                if (maximumCharacterCount != null) {
                    // With a limit of 5, "hello world" becomes "hello". Text already within the
                    // limit is kept whole by the min. The limit must not be negative, or substring
                    // throws.
                    val maxAllowedCharacters = maximumCharacterCount.toInt()
                    val text = currentValue.text
                    val sanitizedText = text.substring(0, min(maxAllowedCharacters, text.length))
                    updatedState = updatedState.copy(text = sanitizedText)
                }

                // The state is written before onTextChanged runs, so the callback sees the
                // truncated value.
                textFieldValueState.value = updatedState
                onTextChanged()
                Unit
            }

            // ─── caseIndex 5: conversation entry error update ────────────────
            // Captured: String? first, Int second, String third. Binds
            // errorMessage/errorCode to an UPDATE row identified by entryId or
            // identifier and returns the number of changed rows.
            5 -> {
                val errorMessage = first as String?
                val errorCode = second as Int
                // The same identifier is bound to both placeholders, so a row matches when either
                // entryId or identifier equals it.
                val identifierOrId = third as String
                val connection = p as SQLiteConnection
                val sql =
                    "\n        UPDATE DatabaseConversationEntry SET errorMessage = ?, errorCode = ? WHERE (entryId = ? OR identifier = ?)\n        "
                val statement = connection.prepare(sql)
                // Placeholders are 1-based and follow SQL order: errorMessage, errorCode, then the
                // identifier twice.
                try {
                    // bindText returns Unit, never null, so the elvis branch runs only when
                    // errorMessage is null.
                    errorMessage?.let { statement.bindText(1, it) } ?: statement.h(1)
                    statement.e(2, errorCode)
                    statement.bindText(3, identifierOrId)
                    statement.bindText(4, identifierOrId)
                    statement.Z0()
                    SQLiteConnectionUtil.b(connection)
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close()
                }
            }

            // ─── other caseIndex: error report for a JS event ────────────────
            // Captured: Exception first, String second, String third. Builds nested
            // WritableMap of error details.
            else -> {
                // Any caseIndex other than 0 to 5 lands here.
                val e = first as Exception
                val errorString = second as String?
                val errorCode = third as String?
                val map = p as WritableMap

                val errorMap = Arguments.createMap()
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                // The printed trace includes the "Caused by" sections, while stackElements below
                // lists only e's own frames.
                e.printStackTrace(pw)
                val stackTraceString = sw.toString()
                // errorString and errorCode may be null and are stored as given.
                errorMap.putString("errorString", errorString)
                errorMap.putString("errorException", e.toString())
                errorMap.putString("errorCode", errorCode)
                errorMap.putString("errorStackTrace", stackTraceString)

                val exceptionMap = Arguments.createMap()
                exceptionMap.putString("name", e.javaClass.simpleName)
                // The message key is left out, not set to null, when e has no message.
                e.message?.let { exceptionMap.putString("message", it) }

                // Stack elements array
                val stackArray = Arguments.createArray()
                e.stackTrace.forEach { element ->
                    val elementMap = Arguments.createMap()
                    elementMap.putString("className", element.className)
                    // fileName can be null and lineNumber negative when a frame has no source
                    // information.
                    elementMap.putString("fileName", element.fileName)
                    elementMap.putInt("lineNumber", element.lineNumber)
                    elementMap.putString("methodName", element.methodName)
                    stackArray.pushMap(elementMap)
                }

                exceptionMap.putArray("stackElements", stackArray)
                // The "cause" entry describes e itself, not e.cause.
                errorMap.putMap("cause", exceptionMap)
                map.putMap("error", errorMap)
                Unit
            }
        }
    }
}
