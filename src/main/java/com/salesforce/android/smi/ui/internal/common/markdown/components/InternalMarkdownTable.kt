/*
 * Lays out a GFM table node as rows of equal-width cells. MarkdownTable walks the table node's
 * children and hands the header and each body row to TableRow. TableRow picks bold text for the
 * header, places dividers, and renders each cell through MarkdownParagraph. Every cell reads the
 * full document content, since AST nodes refer to ranges within it.
 */
package com.salesforce.android.smi.ui.internal.common.markdown.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.flavours.gfm.GFMElementTypes
import org.intellij.markdown.flavours.gfm.GFMTokenTypes

@Composable
fun MarkdownTable(model: MarkdownComponentModel) {
    for (child in model.node.children) {
        // Children other than HEADER and ROW match no branch and render nothing.
        when (child.type) {
            GFMElementTypes.HEADER -> TableRow(model.content, child, isHeader = true)
            GFMElementTypes.ROW -> TableRow(
                model.content,
                child,
            )
        }
    }
}

@Composable
fun TableRow(
    content: String,
    node: ASTNode,
    isHeader: Boolean = false,
) {
    val textStyle = if (isHeader) {
        LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
    } else {
        LocalTextStyle.current
    }

    // Body rows get a divider above them and the header gets one below it, so the header is
    // followed by two dividers before the first body row.
    if (!isHeader) Divider()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only CELL children become cells; any other child of the row is skipped.
        for (cell in node.children) {
            if (cell.type == GFMTokenTypes.CELL) {
                // Modifier.weight(1f) gives each cell an equal share of the row width after
                // spacing, so a three-cell row splits it into thirds.
                MarkdownParagraph(
                    content = content,
                    node = cell,
                    style = textStyle.copy(textAlign = TextAlign.Start),
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
    if (isHeader) Divider()
}
