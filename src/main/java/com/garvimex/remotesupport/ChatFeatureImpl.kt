/*
 * Starts a messaging chat for a customer. It checks availability at the current time, reduces the
 * phone number to digits, builds the messaging core and UI configuration for the service URL and
 * organization, attaches the customer details to the conversation, and opens the messaging screen.
 * The conversation id is stored on the gateway before the clients are created, and the core client
 * is kept in SessionHolder.
 */
package com.garvimex.remotesupport

import android.app.Activity
import com.garvimex.sdk.support.GarviMexSupport
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.internal.InternalUIClient
import com.google.i18n.phonenumbers.NumberParseException
import java.io.IOException
import java.net.URL
import java.time.ZonedDateTime

internal class ChatFeatureImpl(
    private val chatAvailabilityChecker: SupportStateProvider,
    private val chatGateway: SessionManager,
    private val serviceApiUrl: String,
    private val phoneNumberSanitizer: PhoneValidator,
    private val developerName: String,
    private val organizationId: String,
    private val lineOfBusiness: String,
    private val clientId: String?
) : GarviMexSupport.ChatFeature {
    override val isEnabled = true
    /**
     * This is true only when a conversation is held and it has more than one active participant,
     * so one participant gives false and two give true; with no conversation or no list it is
     * false.
     */
    override val hasActiveParticipants get() = SessionHolder.conversation?.activeParticipants?.size?.let { it > 1 } ?: false

    @Throws(GarviMexSupport.UnavailableException::class, IOException::class)
    override fun startChat(activity: Activity, customerId: String?, phoneNumber: String?, firstName: String?, lastName: String?, email: String?, company: String?, title: String?, incidentId: String?, id: String?, description: String?) {
        val zonedDateTime = ZonedDateTime.now()
        // Availability is judged at the moment of the call. Only UNAVAILABLE stops the chat, and
        // the exception is thrown before any client is created.
        if (chatAvailabilityChecker.stateAt(zonedDateTime) == GarviMexSupport.State.UNAVAILABLE) {
            throw GarviMexSupport.UnavailableException()
        }
        // Keeps only the digits of the parsed national number, or of the raw input when it can't be parsed
        val strippedCleanedPhoneNumber = if (phoneNumber != null) {
            val parsedNumber = try {
                val phoneUtil = phoneNumberSanitizer.phoneNumberUtil
                val current = try {
                    // The parsing region comes from the first locale of the app's configuration;
                    // if reading it throws ArrayIndexOutOfBoundsException, US is used instead.
                    phoneNumberSanitizer.config.application.resources.configuration.locales[0].country
                } catch (exception: ArrayIndexOutOfBoundsException) {
                    "US"
                }
                // Only the national part of the parsed number is kept, so the country code is
                // dropped: +1 415-555-0100 with region US yields 4155550100.
                phoneUtil.parse(phoneNumber, current).nationalNumber.toString()
            } catch (exception: NumberParseException) {
                phoneNumber
            }
            // An unparsable number reaches this point as typed and is reduced to its digits, so
            // "(415) 555-0100" becomes 4155550100.
            parsedNumber.filter { it.isDigit() }
        } else {
            null
        }
        val coreConfig = CoreConfiguration(
            URL(serviceApiUrl),
            organizationId,
            developerName,
            false,
            emptyMap()
        )
        // The id is stored on the gateway before the UI configuration uses it, so both refer to
        // the same conversation.
        val conversationId = chatGateway.repository.getConversationId()
        chatGateway.sessionId = conversationId
        val uiConfig = UIConfiguration(coreConfig, conversationId)
        val uiClient = UIClient.create(uiConfig)
        // The core client is reached through the internal UI client type and is built with the
        // application context, not the activity.
        val coreClient = (uiClient as InternalUIClient).getCoreClient(chatGateway.application.applicationContext)
        val chatSessionParams = ChatSessionParams(incidentId, id, customerId, strippedCleanedPhoneNumber, lineOfBusiness, clientId, description, firstName, lastName, email, company, title)
        (coreClient as InternalCoreClient).conversationRepository.customerInfo = chatSessionParams
        // The customer details are set on the conversation repository before the messaging screen
        // opens.
        SessionHolder.coreClient = coreClient
        uiClient.openMessagingActivity(activity)
        // The gateway is started only after the messaging activity has been launched.
        chatGateway.start()
    }
}
