package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager.NetworkIndicatorState
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * The banner above the feed: the network lost or back, else, when [bannerEnabled], that the
 * service is not available now (outside its business hours). Nothing otherwise.
 */
@Composable
internal fun ServiceUnavailableBanner(networkState: NetworkIndicatorState, bannerEnabled: Boolean) {
    val resources = when {
        networkState == NetworkIndicatorState.Disconnected ->
            BannerResources(stringResource(R.string.smi_banner_disconnected), MaterialTheme.brandingTokens.telleTix.bannerBackground, MaterialTheme.icons.errorIcon())
        networkState == NetworkIndicatorState.Connected ->
            BannerResources(stringResource(R.string.smi_banner_connected), MaterialTheme.brandingTokens.telleTix.bannerBackground, MaterialTheme.icons.checkIcon())
        bannerEnabled ->
            BannerResources(stringResource(R.string.smi_banner_service_unavailable), MaterialTheme.brandingTokens.telleTix.bannerBackground, MaterialTheme.icons.errorIcon())
        else -> null
    } ?: return
    Row(
        modifier = Modifier.fillMaxWidth().background(resources.backGroundColor).padding(SMIDimens.Padding.medium),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(resources.icon, contentDescription = null, tint = Color.Unspecified)
        Text(resources.text, color = MaterialTheme.brandingTokens.telleTix.bannerText, style = MaterialTheme.typography.bodyMedium)
    }
}
