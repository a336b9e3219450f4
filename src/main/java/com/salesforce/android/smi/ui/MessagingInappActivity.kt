package com.salesforce.android.smi.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.salesforce.android.smi.ui.internal.InternalMessagingInAppUI
import com.salesforce.android.smi.ui.internal.InternalUIClientFactory

/**
 * Hosts the chat: the UI client that opened it shows its conversation until the user dismisses it.
 */
class MessagingInappActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uiClient = InternalUIClientFactory.current ?: return finish()
        setContent {
            InternalMessagingInAppUI(uiClient = uiClient, onDismiss = { finish() })
        }
    }

    override fun finish() {
        super.finish()
        if (android.os.Build.VERSION.SDK_INT < 34) {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, R.anim.smi_exit_anim)
        }
    }
}
