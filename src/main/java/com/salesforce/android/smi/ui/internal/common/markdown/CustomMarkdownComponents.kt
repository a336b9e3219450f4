/*
 * Holds composable renderers that replace the markdown library's default paragraph, table and
 * end-of-line components.
 */
package com.salesforce.android.smi.ui.internal.common.markdown

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Composable
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.mikepenz.markdown.model.DefaultMarkdownTypography
import com.salesforce.android.smi.ui.internal.common.markdown.components.MarkdownParagraph
import com.salesforce.android.smi.ui.internal.common.markdown.components.MarkdownTable

/**
 * Custom markdown components: paragraph, table and an empty component.
 */
@VisibleForTesting
internal object CustomMarkdownComponents {
    /**
     * The cast requires the model's typography to be DefaultMarkdownTypography; any other
     * implementation throws ClassCastException here.
     */
    val paragraph: @Composable (MarkdownComponentModel) -> Unit = { model ->
        // renders paragraphs with the custom [MarkdownParagraph]
        MarkdownParagraph(
            content = model.content,
            node = model.node,
            style = (model.typography as DefaultMarkdownTypography).paragraph,
        )
    }
    /**
     * Forwards the entire model, rather than picking out fields as the paragraph renderer does.
     */
    val table: @Composable (MarkdownComponentModel) -> Unit = { model ->
        // renders tables with the custom [MarkdownTable]
        MarkdownTable(model = model)
    }
    /**
     * Renders nothing, so end-of-line nodes add no output.
     */
    val eol: @Composable (MarkdownComponentModel) -> Unit = {}
}
