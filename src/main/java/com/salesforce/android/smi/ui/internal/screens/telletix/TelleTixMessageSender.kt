/*
 * Sends a composed message as a callable that takes text and a list of attachments. The work runs
 * in TelleTixViewModel coroutines in its viewModelScope, so invoke returns without waiting. Text
 * goes through sendMessage, attachments through sendAttachments, and the number of attachments
 * decides which call carries the text.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.Attachment
import java.util.logging.Level
import kotlinx.coroutines.launch

internal class TelleTixMessageSender(
    private val viewModel: TelleTixViewModel,
    private val context: Context,
) : (String, List<*>) -> Unit {
    override fun invoke(text: String, attachments: List<*>) {
        // A single attachment carries the text; otherwise the text goes out as its own message
        var sendMessageText: String? = text
        // For example, with two attachments the text goes out alone here, and the attachment call
        // below gets an empty string instead.
        if (attachments.size != 1) {
            viewModel.viewModelScope.launch {
                viewModel.sendMessage(text)
            }
            viewModel.logger.log(Level.INFO, "Send Message: $text")
            sendMessageText = null
        }

        viewModel.viewModelScope.launch(
        ) {
            // Elements that are not an Attachment map to a null uri, so the list keeps its size
            // and order.
            viewModel.sendAttachments(context, attachments.map { (it as? Attachment)?.uri }, sendMessageText ?: "")
        }
        viewModel.logger.log(Level.INFO, "Send Attachments: $attachments")
    }
}
