/*
 * Reacts to accessibility turning on or off by acting on a host whose type is set by kind. For
 * kind 0 the host is a Compose accessibility delegate whose field h is refreshed. For any other
 * kind the host is a ReactViewGroup, and each child goes to ReactAxOrderHelper.d only when
 * accessibility turns off.
 */
package app.accessibility

import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import com.facebook.react.uimanager.ReactAxOrderHelper
import com.facebook.react.views.view.ReactViewGroup

class AccessibilityStateListener(val host: Any?, val kind: Int) : AccessibilityManager.AccessibilityStateChangeListener {
    override fun onAccessibilityStateChanged(isEnabled: Boolean) {
        // The host is cast only here, so a host that does not match kind throws ClassCastException
        // on the first state change.
        when (kind) {
            0 -> {
                (host as AndroidComposeViewAccessibilityDelegateCompat).apply {
                    // h holds the list from d only while enabled, and disabling replaces it with
                    // an empty list.
                    h = when {
                        isEnabled -> d.getEnabledAccessibilityServiceList(-1)
                        else -> emptyList()
                    }
                }
            }
            else -> {
                val viewGroup = host as ReactViewGroup
                if (!isEnabled) {
                    for (i in 0 until viewGroup.childCount) {
                        val child = viewGroup.getChildAt(i)
                        ReactAxOrderHelper.d(child)
                    }
                }
            }
        }
    }
}
