package com.salesforce.android.smi.ui.internal.common.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * A screen whose title bar can be hidden: in immersive mode [content] alone fills it on the image
 * viewer's background. [content] toggles the mode and shows messages through its scope.
 */
@Composable
internal fun ImmersibleScreen(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    onClose: () -> Unit,
    content: @Composable (ImmersibleScreenScope) -> Unit,
) {
    var isInImmersiveMode by remember { mutableStateOf(false) }
    val toggleMode = remember { { isInImmersiveMode = !isInImmersiveMode } }
    if (isInImmersiveMode) {
        Box(modifier.fillMaxSize().background(MaterialTheme.brandingTokens.common.imageViewerBackground)) {
            content(ImmersibleScreenScope(true, toggleMode) {})
        }
    } else {
        Box(modifier) {
            ScreenScaffoldWithResTitle(
                title = titleRes,
                onBack = onClose,
                containerColor = MaterialTheme.brandingTokens.common.imageViewerBackground,
            ) { showSnackBar ->
                content(ImmersibleScreenScope(false, toggleMode, showSnackBar))
            }
        }
    }
}
