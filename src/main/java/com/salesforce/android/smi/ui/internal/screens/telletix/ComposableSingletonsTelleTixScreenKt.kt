/*
 * Supplies one shared composable lambda that draws the chat feed's options menu icon from the
 * theme's icon set, with an accessibility description from string resources and a tint that
 * resolveTintColor derives from the branding navigation-icon token for that same painter.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

internal object ComposableSingletonsTelleTixScreenKt {
    /**
     * Options menu icon for the chat feed.
     */
    val lambda: @Composable () -> Unit = {
        Icon(
            painter = MaterialTheme.icons.menuIcon,
            contentDescription = stringResource(R.string.smi_participant_client_menu_title_accessibility),
            tint = MaterialTheme.brandingTokens.common.navigationIcon.resolveTintColor(
                MaterialTheme.icons.menuIcon,
            ),
        )
    }
}
