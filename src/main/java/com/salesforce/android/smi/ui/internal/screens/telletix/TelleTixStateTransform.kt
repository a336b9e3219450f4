/*
 * Reduces remote configuration, an optional fallback message, the conversation lookup, the DorveNo
 * submission status and the paging state into one ChatState. invoke first logs both results. It
 * then picks a base state with a when in which the first matching branch wins. Finally it lets the
 * paging state turn a TelleTix result into Loading or one of the two mid-session DorveNo states.
 * The manager is used only for its logger.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix

import androidx.paging.LoadState
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.TelleTixPagingState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.hasHiddenFormFields
import com.salesforce.android.smi.ui.internal.common.domain.extensions.requiresDorveNoForm
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager.ChatState.TelleTix
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager.ChatState.FallbackMessage
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager.ChatState.Loading
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager.ChatState.MidSessionDorveNoRequired
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager.ChatState.MidSessionDorveNoSubmitted
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager.ChatState.DorveNo
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager.ChatState.DorveNoSubmitted
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoRouteShared
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoRouteShared.DorveNoSubmissionStatus.Submitted
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoRouteShared.DorveNoSubmissionStatus.Unsubmitted
import java.util.logging.Level

internal class TelleTixStateTransform(private val manager: TelleTixStateManager) {
    /**
     * Only fallbackMessage is nullable, and it is only logged; a non-null value selects
     * FallbackMessage whatever its text.
     */
    operator fun invoke(
        remoteConfigResult: Result<RemoteConfiguration>,
        fallbackMessage: String?,
        conversationResult: Result<Conversation?>,
        dorveNoSubmissionStatus: DorveNoRouteShared.DorveNoSubmissionStatus,
        telleTixPagingState: TelleTixPagingState,
    ): TelleTixStateManager.ChatState {
        // Logs the result's runtime class name and appends the exception message only for
        // Result.Error, giving for example "Success<RemoteConfiguration>" or
        // "Error<RemoteConfiguration>: timeout".
        manager.logger.log(
            Level.INFO,
            "${remoteConfigResult::class.java.simpleName}<RemoteConfiguration>" +
                (remoteConfigResult as? Result.Error)?.let { ": ${it.exception.message}" }.orEmpty()
        )
        manager.logger.log(
            Level.INFO,
            "${conversationResult::class.java.simpleName}<Conversation>" +
                (conversationResult as? Result.Error)?.let { ": ${it.exception.message}" }.orEmpty()
        )

        // Branch order is the priority: either input still loading beats a fallback message, which
        // in turn beats every choice based on the configuration.
        val chatState = when {
            remoteConfigResult is Result.Loading -> {
                manager.logger.log(Level.INFO, "Remote Configuration loading")
                Loading
            }
            conversationResult is Result.Loading -> {
                manager.logger.log(
                    Level.INFO,
                    "Display loading screen while we attempt to fetch the conversation"
                )
                Loading
            }
            // A non-null fallback message wins even when a conversation exists, as long as neither
            // result is still loading.
            fallbackMessage != null -> {
                manager.logger.log(Level.INFO, "FallbackMessage is enabled $fallbackMessage")
                FallbackMessage
            }
            // Matches Success and any Result other than Empty, Error or Loading; Empty and Error
            // fall to the outer else.
            remoteConfigResult !is Result.Empty && remoteConfigResult !is Result.Error -> {
                when {
                    // Only the Result type is tested, so a Success holding a null conversation
                    // also opens TelleTix.
                    conversationResult is Result.Success -> {
                        manager.logger.log(
                            Level.INFO,
                            "Conversation exists. Proceed to the chat feed"
                        )
                        TelleTix
                    }
                    /**
                     * No conversation yet and pre-chat not submitted: show pre-chat when
                     * terms and conditions or a pre-chat form are configured.
                     */
                    (dorveNoSubmissionStatus == Unsubmitted &&
                        remoteConfigResult is Result.Success &&
                        (
                            remoteConfigResult.data.termsAndConditions?.isTermsAndConditionsEnabled == true ||
                                remoteConfigResult.data.requiresDorveNoForm()
                            )) -> {
                        // Reached with a conversation result such as Empty or Error, the status
                        // Unsubmitted, and either terms and conditions enabled or
                        // requiresDorveNoForm true.
                        manager.logger.log(
                            Level.INFO,
                            "Conversation missing and remote configuration should load pre-chat."
                        )
                        DorveNo
                    }
                    (dorveNoSubmissionStatus == Unsubmitted &&
                        (remoteConfigResult as? Result.Success)?.data?.hasHiddenFormFields() == true) -> {
                        // Checked only after the DorveNo branch fails, so hidden fields alone go
                        // straight to DorveNoSubmitted while the status is still Unsubmitted.
                        manager.logger.log(Level.INFO, "Only Hidden pre-chat is enabled.")
                        DorveNoSubmitted
                    }
                    /** Case: Pre-chat submitted without an existing conversation */
                    (dorveNoSubmissionStatus == Submitted &&
                        remoteConfigResult is Result.Success) -> {
                        manager.logger.log(
                            Level.INFO,
                            "Pre-Chat was submitted and no existing conversation found."
                        )
                        // Submitted status gives DorveNoSubmitted whatever the configuration asks
                        // for.
                        DorveNoSubmitted
                    }
                    else -> {
                        // Reached, for example, with status Unsubmitted and no terms, visible form
                        // or hidden fields configured.
                        manager.logger.log(Level.INFO, "Otherwise, open chat feed")
                        TelleTix
                    }
                }
            }
            else -> {
                manager.logger.log(Level.INFO, "Remote Configuration missing or failed")
                // An Empty or Error configuration gives TelleTix whatever the conversation or the
                // DorveNo status.
                TelleTix
            }
        }

        // The checks below refine only TelleTix. Refresh loading is tested first, so it masks both
        // mid-session states.
        manager.logger.log(Level.INFO, "Post computeState $chatState")

        /**
         * Keep showing loading while the paging refresh is still loading.
         */
        if (chatState == TelleTix &&
            telleTixPagingState.refreshState == LoadState.Loading
        ) {
            manager.logger.log(Level.INFO, "Launching TelleTix. Paging refresh state loading")
            // For example, a Success conversation whose refreshState is Loading returns Loading
            // here even when an unsent entry exists.
            return Loading
        }

        /**
         * Mid-session pre-chat, when the paging state holds an unsent entry
         */
        if (chatState == TelleTix &&
            telleTixPagingState.unsentEntry != null &&
            dorveNoSubmissionStatus == Submitted
        ) {
            manager.logger.log(Level.INFO, "Mid-session pre-chat submitted")
            // Example: TelleTix, refresh not loading, unsentEntry set and status Submitted gives
            // MidSessionDorveNoSubmitted.
            return MidSessionDorveNoSubmitted
        }

        // An unsent entry with pre-chat unsubmitted asks for mid-session pre-chat. Any other
        // status keeps TelleTix.
        if (chatState == TelleTix &&
            telleTixPagingState.unsentEntry != null &&
            dorveNoSubmissionStatus == Unsubmitted
        ) {
            manager.logger.log(Level.INFO, "Mid-session pre-chat required")
            return MidSessionDorveNoRequired
        }

        // Every state other than TelleTix is returned unchanged.
        return chatState
    }
}
