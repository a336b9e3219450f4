/*
 * Returns a callback that launches saveMedia for each file it receives as a new coroutine in this
 * scope.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import android.content.Context
import com.salesforce.android.smi.ui.internal.common.domain.extensions.saveMedia
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.saveFile(context: Context): (File) -> Unit =
    { file -> launch { saveMedia(context, file) } }
