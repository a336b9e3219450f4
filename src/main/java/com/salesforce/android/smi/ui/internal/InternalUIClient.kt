/*
 * Implements UIClient for one UIConfiguration. It exposes the default view components and icons.
 * It fetches the core client from CoreClient's shared instance holder under a lock, keyed by the
 * context paired with this configuration. It also starts MessagingInappActivity with the SMI enter
 * and exit animations.
 */
package com.salesforce.android.smi.ui.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.ui.MessagingInappActivity
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.theme.defaultIcons
import java.util.logging.Logger

/**
 * @suppress
 */
internal class InternalUIClient(
    val configuration: UIConfiguration
) : UIClient {

    override val viewComponents: ViewComponents.Companion.DefaultViewComponents =
        ViewComponents.defaultComponents

    internal val icons = defaultIcons

    internal fun getCoreClient(context: Context): CoreClient {
        val holder = CoreClient.instanceHolder
        // Locking on the holder means concurrent callers cannot race on the same lookup or
        // creation.
        return synchronized(holder) {
            holder.getInstance(Pair(context, configuration))
        }
    }

    override fun openMessagingActivity(context: Activity) {
        context.startActivity(Intent(context, MessagingInappActivity::class.java))
        // From API 34, overrideActivityTransition sets the open and close animations separately.
        // Older versions use overridePendingTransition, which applies only to the activity start
        // just requested and so must follow startActivity.
        if (Build.VERSION.SDK_INT >= 34) {
            context.overrideActivityTransition(
                /* overrideType - MATCHES OVERRIDE_TRANSITION_OPEN */
                0,
                /* enterAnim */
                R.anim.smi_enter_anim,
                /* exitAnim */
                R.anim.smi_exit_static_fade
            )
            context.overrideActivityTransition(
                /* overrideType - MATCHES OVERRIDE_TRANSITION_CLOSE */
                1,
                /* enterAnim */
                R.anim.smi_enter_anim,
                /* exitAnim */
                R.anim.smi_exit_static_fade,
            )
        } else {
            context.overridePendingTransition(
                R.anim.smi_enter_anim,
                R.anim.smi_exit_static_fade
            )
        }
    }

    companion object {
        private val logger = Logger.getLogger(InternalUIClient::class.java.name)
    }
}
