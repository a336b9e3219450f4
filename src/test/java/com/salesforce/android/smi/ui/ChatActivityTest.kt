package com.salesforce.android.smi.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = chat.close()

    /** The activity opens on the chat feed with its input; the feed's back button dismisses the chat and finishes the activity. */
    @Test
    fun chatOpensOnTheFeedAndClosesOnDismiss() {
        chat = ChatActivityHost()
        compose.waitIdleUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.smi_chat_feed_title)).assertExists()
        assertEquals(Lifecycle.State.RESUMED, chat.scenario.state)

        compose.onNodeWithContentDescription(app.getString(R.string.smi_pre_chat_back_button)).performClick()
        compose.waitForIdle()
        chat.scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
