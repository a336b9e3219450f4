/*
 * Renders a Markdown string in Jetpack Compose through the mikepenz Markdown renderer, using the
 * GitHub-flavoured grammar, custom image loading and tables that may grow as wide as their
 * content. RenderMarkdown is the single place that calls the renderer; MarkdownWithStyle only
 * chooses colors, typography and components for sent versus received messages before delegating to
 * it. createMarkdownColors and createMarkdownTypography build those styles from the ambient
 * LocalTextStyle, MaterialTheme and branding tokens, so all of them must run inside a composition.
 * Autolinks are drawn by a custom annotator that opens them through the platform UriHandler.
 */
package com.salesforce.android.smi.ui.internal.common.markdown

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.Dp
import com.mikepenz.markdown.compose.Markdown
import com.mikepenz.markdown.compose.components.MarkdownComponents
import com.mikepenz.markdown.compose.components.markdownComponents
import com.mikepenz.markdown.model.DefaultMarkdownAnnotator
import com.mikepenz.markdown.model.DefaultMarkdownAnnotatorConfig
import com.mikepenz.markdown.model.DefaultMarkdownColors
import com.mikepenz.markdown.model.DefaultMarkdownTypography
import com.mikepenz.markdown.model.MarkdownAnnotator
import com.mikepenz.markdown.model.MarkdownColors
import com.mikepenz.markdown.model.MarkdownTypography
import com.mikepenz.markdown.model.markdownDimens
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.MarkdownImageTransformer
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor

/** This function renders Markdown content to the UI.
 * @param modifier applied to Markdown
 * @param content the Markdown content
 * @param colors color theme for the Markdown renderer
 * @param typography typography scheme for the Markdown renderer
 * @param annotator annotator that turns auto links into clickable links opened with the UriHandler
 * @param components custom Markdown components (paragraphs, tables, etc)
 * @composable
 * */
@Composable
fun RenderMarkdown(
    modifier: Modifier = Modifier,
    content: String,
    colors: MarkdownColors = createMarkdownColors(),
    typography: MarkdownTypography = createMarkdownTypography(),
    annotator: MarkdownAnnotator = LocalUriHandler.current.let { uriHandler ->
        DefaultMarkdownAnnotator(
            remember<AnnotatedString.Builder.(String, ASTNode) -> Boolean>(typography, uriHandler) {
                { text, node ->
                    if (node.type == MarkdownElementTypes.AUTOLINK) {
                        val url = node.getTextInNode(text).toString().trim('<', '>')
                        // The link takes its look from typography.textLink, and a click hands the
                        // URL to the UriHandler; the surrounding remember is keyed on typography
                        // and uriHandler so this lambda is rebuilt when either changes.
                        withLink(LinkAnnotation.Url(url, typography.textLink) { uriHandler.openUri(url) }) {
                            // The visible text is the bracket-free URL, not the raw node text.
                            append(url)
                        }
                        // Returning true tells the annotator this node has been appended here;
                        // false leaves every other node type to the default annotation.
                        true
                    } else {
                        false
                    }
                }
            },
            DefaultMarkdownAnnotatorConfig(),
        )
    },
    components: MarkdownComponents = markdownComponents(
        paragraph = CustomMarkdownComponents.paragraph,
        table = CustomMarkdownComponents.table,
    ),
){
    // The grammar, image transformer and dimens are fixed here, so callers can only vary content,
    // modifier, colors, typography, annotator and components; Dp.Infinity removes any cap on table
    // width.
    Markdown(
        content = content,
        colors = colors,
        typography = typography,
        modifier = modifier,
        annotator = annotator,
        components = components,
        flavour = GFMFlavourDescriptor(),
        imageTransformer = MarkdownImageTransformer,
        dimens = markdownDimens(
            tableMaxWidth = Dp.Infinity
        ),
    )
}

/** This function renders Markdown content with additional style for certain markdown components
 * @param modifier currently not applied to the Markdown
 * @param content markdown content
 * @param isUserMessage whether the content is a response from user or AI
 * */
@Composable
internal fun MarkdownWithStyle(
    modifier: Modifier,
    content: String,
    isUserMessage: Boolean,
){
    // Sent messages tint the code background with the current text color at 10% alpha and draw
    // link and code text in the sent-bubble color. Passing components replaces the defaults whole,
    // so this branch gets the custom eol and paragraph but the library's default table.
    if(isUserMessage){
        RenderMarkdown(
            modifier = Modifier,
            content = content,
            colors = createMarkdownColors(
                backgroundColor = LocalTextStyle.current.color.copy(alpha = 0.1f),
            ),
            typography = createMarkdownTypography(
                textColor = MaterialTheme.brandingTokens.telleTix.sentBubbleText,
                codeTextColor = MaterialTheme.brandingTokens.telleTix.sentBubbleText
            ),
            components = markdownComponents(
                eol = CustomMarkdownComponents.eol,
                paragraph = CustomMarkdownComponents.paragraph,
            ),
        )
    }else{
        // Received messages keep RenderMarkdown's default components (custom paragraph and table)
        // and take code, rule and link colors from the received-message branding tokens, with a
        // transparent table background.
        RenderMarkdown(
            modifier = Modifier,
            content = content,
            colors = createMarkdownColors(
                backgroundColor = MaterialTheme.brandingTokens.telleTix.receivedMarkdownCodeBackground,
                dividerColor = MaterialTheme.brandingTokens.telleTix.receivedMarkdownHorizontalRule,
                tableBackgroundColor = Color.Transparent,
            ),
            typography = createMarkdownTypography(
                textColor = MaterialTheme.brandingTokens.telleTix.receivedMarkdownLinkText,
                codeTextColor = MaterialTheme.brandingTokens.telleTix.receivedMarkdownCodeText
            ),
        )
    }
}


/**
 * The arguments are positional, so their order must match the DefaultMarkdownColors constructor.
 * Slot 1 takes the current text color, slot 5 backgroundColor, slot 7 dividerColor and slot 9
 * tableBackgroundColor. The rest are transparent.
 */
@Composable
fun createMarkdownColors(
    backgroundColor: Color = Color.Transparent,
    dividerColor: Color = LocalTextStyle.current.color,
    tableBackgroundColor: Color = Color.Transparent,
) = DefaultMarkdownColors(
    LocalTextStyle.current.color,
    Color.Transparent,
    Color.Transparent,
    Color.Transparent,
    backgroundColor,
    Color.Transparent,
    dividerColor,
    Color.Transparent,
    tableBackgroundColor,
)

/**
 * Despite its name, textColor only colors links through linkStyle; body, paragraph, list and table
 * text keep LocalTextStyle.current as it is. Both defaults read theme values, so this must be
 * called from a composable.
 */
@Composable
fun createMarkdownTypography(
    textColor: Color = MaterialTheme.brandingTokens.common.urlText,
    codeTextColor: Color = LocalTextStyle.current.color,
): DefaultMarkdownTypography {
    // the link style is used both for the plain link style and the clickable link styles
    val linkStyle = LocalTextStyle.current.copy(
        color = textColor,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline,
    )
    // Headings step down the Material type scale, from headlineLarge for h1 to titleSmall for h6.
    // Block and inline code share the same monospace bodyMedium style in codeTextColor, and quote
    // merges an italic SpanStyle into bodyMedium with the plus operator.
    return DefaultMarkdownTypography(
        h1 = MaterialTheme.typography.headlineLarge,
        h2 = MaterialTheme.typography.headlineMedium,
        h3 = MaterialTheme.typography.headlineSmall,
        h4 = MaterialTheme.typography.titleLarge,
        h5 = MaterialTheme.typography.titleMedium,
        h6 = MaterialTheme.typography.titleSmall,
        text = LocalTextStyle.current,
        code = MaterialTheme.typography.bodyMedium.copy(color = codeTextColor, fontFamily = FontFamily.Monospace),
        inlineCode = MaterialTheme.typography.bodyMedium.copy(
            color = codeTextColor,
            fontFamily = FontFamily.Monospace,
        ),
        quote = MaterialTheme.typography.bodyMedium + SpanStyle(fontStyle = FontStyle.Italic),
        paragraph = LocalTextStyle.current,
        ordered = LocalTextStyle.current,
        bullet = LocalTextStyle.current,
        list = LocalTextStyle.current,
        link = linkStyle,
        textLink = TextLinkStyles(style = linkStyle.toSpanStyle()),
        table = LocalTextStyle.current,
    )
}
