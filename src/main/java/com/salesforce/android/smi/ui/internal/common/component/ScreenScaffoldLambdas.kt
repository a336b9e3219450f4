package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Empty row content slots.
internal val rowLambdaDefault:@Composable RowScope.(onSuccess: (String) -> Unit) -> Unit = {
}

internal val rowLambdaTagged:@Composable RowScope.(onSuccess: (String) -> Unit) -> Unit = {
}

/**
 * Renders nothing and never calls its callback, leaving the sample scaffold's actions slot empty.
 */
internal val titleLambda: @Composable RowScope.((String) -> Unit) -> Unit = {
}

/**
 * Ignores its callback and always shows fixed text; the sample scaffold uses it as its body.
 */
internal val helloWorldLambda: @Composable (((String) -> Unit) -> Unit) = {
    Text("Hello World")
}

// Sample scaffold with a remembered no-op back action.
internal val scaffoldLambda : @Composable () -> Unit = {
    ScreenScaffold("Title Text",
        remember { ScreenScaffoldNoOpAction() }, actions = titleLambda,
        content = helloWorldLambda)
}
