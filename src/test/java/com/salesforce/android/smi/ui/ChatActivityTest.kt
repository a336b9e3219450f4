package com.salesforce.android.smi.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SF-1 to SF-3, GV-P2: the chat activity as the support SDK's configured chat feature opens it, its core on the messaging stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var chat: ChatActivityHost

    @After
    fun tearDown() = chat.close()

    /** The activity opens on the chat feed with its input; the feed's back button dismisses the chat and finishes the activity. */
    @Test
    fun chatOpensOnTheFeedAndClosesOnDismiss() {
        chat = ChatActivityHost()
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(chat.activity.getString(R.string.smi_chat_feed_title)).assertExists()
        assertFalse(chat.activity.isFinishing)

        compose.onNodeWithContentDescription(chat.activity.getString(R.string.smi_pre_chat_back_button)).performClick()
        compose.waitForIdle()
        assertTrue(chat.activity.isFinishing)
    }
}
