/*
 * Shows a form in one of several modes. The route builds a DorveNoViewModel through a factory,
 * collects its view mode, visible fields and loading flows as lifecycle-aware state, and passes
 * them to the stateless DorveNoScreen. A tap on submit runs viewModel::submit. That reaches the
 * submitForm lambda, which records a status on the shared object and then calls onSubmit. The
 * screen picks its back action and icon from the view mode, and it hides the submit button on a
 * receipt.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffoldWithResTitle
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination.DorveNo.DorveNoMode
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * By default, onSubmit navigates to a new TelleTix destination, onClose pops one entry off the
 * back stack, and onExit calls the global state's dismiss callback.
 */
@Composable
internal fun DorveNoRoute(
    state: SMIGlobalState,
    dorveNoMode: DorveNoMode,
    shared: DorveNoRouteShared,
    onSubmit: () -> Unit = { state.navigateTo(TelleTixDestination.TelleTix()) },
    onClose: () -> Unit = { state.navController.navigateUp() },
    onExit: () -> Unit = state.onDismiss
) {
    // This is read by the factory and captured by submitForm, so only its value at view model
    // creation affects what submitting does.
    val isSubmissionReceipt = dorveNoMode == DorveNoMode.SubmissionReceipt
    // The factory runs only when no DorveNoViewModel is stored for this owner yet, so an existing
    // instance keeps the shared, dorveNoMode and onSubmit values captured at first creation.
    val viewModel = viewModel<DorveNoViewModel>(factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // valueOf throws IllegalArgumentException unless DorveNoViewMode has a constant with
            // the same name as every DorveNoMode value, so the two enums must be renamed together.
            val mode = DorveNoViewMode.valueOf(dorveNoMode.name)
            // A receipt resets the status so the form can be shown again; otherwise the form counts as submitted.
            val submitForm = {
                when (isSubmissionReceipt) {
                    true -> {
                        shared.setDorveNoSubmissionStatus(DorveNoRouteShared.DorveNoSubmissionStatus.Unsubmitted)
                    }
                    false -> {
                        shared.setDorveNoSubmissionStatus(DorveNoRouteShared.DorveNoSubmissionStatus.Submitted)
                    }
                }
                onSubmit()
            }
            // The unchecked cast holds because the viewModel call asks only for DorveNoViewModel.
            return DorveNoViewModel(shared, mode, submitForm) as T
        }
    })

    // Each collector gathers values only while the lifecycle is at least STARTED, and it
    // recomposes the screen whenever the view model emits.
    val viewMode by viewModel.viewMode.collectAsStateWithLifecycle()
    val visibleFields by viewModel.visibleFields.collectAsStateWithLifecycle()
    // Despite its name, this holds the view model's loading flow; the screen forwards it as the
    // form container's enabled flag.
    val isSubmitted by viewModel.loading.collectAsStateWithLifecycle()

    // The bound reference means the button always calls submit on the view model instance that the
    // factory created first.
    DorveNoScreen(
        viewMode = viewMode,
        visibleFields = visibleFields,
        isSubmitted = isSubmitted,
        onSubmitForm = viewModel::submit,
        onClose = onClose,
        onExit = onExit
    )
}

/**
 * Holds no state of its own; every value and action comes from the parameters, so it can be driven
 * directly with fixed inputs.
 */
@Composable
internal fun DorveNoScreen(
    viewMode: DorveNoViewMode,
    visibleFields: List<FormField>,
    isSubmitted: Boolean,
    onSubmitForm: () -> Unit,
    onClose: () -> Unit,
    onExit: () -> Unit
) {
    ScreenScaffoldWithResTitle(
        title = R.string.smi_chat_feed_title,
        onBack = {
            if (viewMode == DorveNoViewMode.ConversationStart) {
                onExit()
            } else {
                onClose()
            }
        },
        painter = if (viewMode != DorveNoViewMode.ConversationStart) {
            MaterialTheme.icons.deleteIcon()
        } else {
            MaterialTheme.icons.arrowBackIcon()
        },
        containerColor = MaterialTheme.brandingTokens.dorveNo.dorvenoBackground
    ) { _ ->
        val keyboardController = LocalSoftwareKeyboardController.current
        // This is resolved here because stringResource must run in composable scope, while the
        // semantics block below is a plain lambda.
        val accessibleName = stringResource(R.string.smi_chat_feed_accessibility)

        Column(
            modifier = Modifier
                .semantics { contentDescription = accessibleName },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A weight of 1f measures the form after the unweighted button row, so the form
                // gets whatever height the row leaves.
                DorveNoFormContainer(
                    modifier = Modifier.weight(1f),
                    visibleFields = visibleFields,
                    enabled = isSubmitted,
                    viewMode = viewMode
                )

                // In SubmissionReceipt mode there is no submit button, so the user can leave the
                // receipt only through the back action.
                if (viewMode != DorveNoViewMode.SubmissionReceipt) {
                    Row(
                        modifier = Modifier
                            .padding(SMIDimens.Padding.extraLarge),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The click hides the soft keyboard before submitting; the controller may
                        // be null when no keyboard is available, hence the safe call.
                        ActionButton(
                            text = stringResource(R.string.smi_pre_chat_submit_button),
                            colors = ButtonColors(
                                containerColor = MaterialTheme.brandingTokens.dorveNo.dorvenoButton,
                                contentColor = MaterialTheme.brandingTokens.dorveNo.dorvenoButtonText,
                                disabledContainerColor = ButtonDefaults.buttonColors().disabledContainerColor,
                                disabledContentColor = ButtonDefaults.buttonColors().disabledContentColor
                            ),
                            textStyle = MaterialTheme.typography.headlineMedium,
                            onClick = {
                                keyboardController?.hide()
                                onSubmitForm()
                            }
                        )
                    }
                }
            }
        }
    }
}
