/*
 * Updates a state holder, then notifies: mode 0 stores a string and always calls back, while other
 * modes reset the state to false and call back only for a Result.Success.
 */
package app.telletix.ui

import androidx.compose.runtime.MutableState
import com.salesforce.android.smi.common.api.Result

internal class StateUpdater(
    private val callback: () -> Unit,
    private val state: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 ->
                {
                    state.value = value as String
                    callback()
                }
            else ->
                {
                    state.value = false
                    if (value is Result.Success<*>) callback()
                }
        }
    }
}
