package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The SnackbarHandler is a simple stateful wrapper that allows for displaying messages [String]s on
 * demand. SnackbarHandler is a (String) -> Unit function.
 *
 * @param snackbarHostState The host state used to show the snackbar.
 * @param scope The scope in which the snackbar job is launched.
 * @param jobState Holds the job of the currently shown snackbar.
 */
internal class SnackbarHandler (
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope,
    private val jobState: MutableState<Job?>
) : (String) -> Unit {

    /**
     * @param snackBarText The [String] to be displayed to the user.
     */
    override fun invoke(snackBarText: String) {
        // Cancelling the running showSnackbar dismisses its snackbar, so a new message replaces
        // the current one instead of waiting behind it.
        jobState.value?.cancel()
        // The job is kept in shared state so the next call can cancel it.
        jobState.value = scope.launch {
            snackbarHostState.showSnackbar(snackBarText)
        }
    }
}
