package com.salesforce.android.smi.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SF-6 and SF-7: the pre-chat form and a form message, opened from the chat activity's feed, with the core on the messaging stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatFormsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var chat: ChatActivityHost

    @After
    fun tearDown() = chat.close()

    private fun waitFor(condition: () -> Boolean) = compose.waitIdleUntil(condition)

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<android.app.Application>().getString(id)

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** SF-6: the chat opens on the pre-chat form; Start Chat with the required subject empty shows the error and starts nothing; filled, the conversation starts with it and the hidden fields. */
    @Test
    fun sf6PreChatFormRefusesAMissingRequiredFieldAndSubmitsWhenFilled() {
        chat = ChatActivityHost(PRE_CHAT)
        val (server, id) = chat.server to chat.conversationId
        waitFor { shown("Start Chat") }

        compose.onNodeWithText("Start Chat").performClick()
        compose.onNodeWithText("This field is required").assertExists()
        Thread.sleep(300)
        assertNull(server.routingAttributes(id))

        compose.onNode(hasSetTextAction()).performTextInput("Router blinks red")
        compose.onNodeWithText("Start Chat").performClick()
        waitFor { server.routingAttributes(id) != null }
        assertEquals(mapOf("Subject" to "Router blinks red", "input_FirstName" to "Ana"), server.routingAttributes(id))
        waitFor { shown(string(R.string.smi_pre_chat_submission_title)) }
    }

    /** SF-7: a technician's form shows in the feed and opens; a required answer is refused empty, then answered and submitted; the form closes and its reply reaches the conversation. */
    @Test
    fun sf7FormMessageAnsweredAndItsReplyShown() {
        chat = ChatActivityHost(HIDDEN_PRE_CHAT)
        val (server, id) = chat.server to chat.conversationId
        waitFor { server.routingAttributes(id) != null }
        server.send(id, FORM)
        waitFor { shown("Tell us about your router") }

        compose.onNodeWithText("Tell us about your router").performClick()
        waitFor { shown("Submit") }
        compose.onNodeWithText("Submit").performClick()
        compose.onAllNodesWithText("This field is required").onFirst().assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("SN-42")
        compose.onNodeWithText("Submit").performClick()

        waitFor { server.transcript(id).size == 2 }
        assertEquals(listOf("Tell us about your router", "Serial number: SN-42"), server.transcript(id))
        waitFor { !shown("Serial number") && shown(string(R.string.smi_form_message_result_submitting)) }
    }

    private companion object {
        fun field(name: String, hidden: Boolean, required: Boolean) =
            """{"name":"$name","order":1,"labels":{"display":"$name"},"type":"Text","required":$required,"maxLength":80,"isHidden":$hidden}"""

        val PRE_CHAT = """{"forms":[{"formFields":[${field("Subject", false, true)}],"hiddenFormFields":[${field("input_FirstName", true, false)}]}]}"""
        val HIDDEN_PRE_CHAT = """{"forms":[{"formFields":[],"hiddenFormFields":[${field("input_FirstName", true, false)}]}]}"""

        val FORM: Map<String, Any?> = mapOf(
            "messageType" to "FormMessage", "id" to UUID.randomUUID().toString(),
            "form" to mapOf(
                "formatType" to "Inputs",
                "formTitle" to mapOf("itemType" to "Default", "title" to "Your router"),
                "message" to mapOf("itemType" to "Default", "title" to "Tell us about your router"),
                "sections" to listOf(
                    mapOf(
                        "sectionType" to "SingleInputSection", "submitForm" to true,
                        "input" to mapOf(
                            "inputType" to "TextInput", "id" to "serial", "required" to true, "textInputType" to "Singleline",
                            "label" to mapOf("itemType" to "Default", "title" to "Serial number"),
                        ),
                    ),
                ),
            ),
        )
    }
}
