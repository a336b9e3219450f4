/*
 * Packages a deferred composable call so the Compose runtime can run it later with a Composer and
 * an Integer argument. The first constructor sets kind 0 and fills the four generic slots with
 * markdown colors, typography, annotator and components. The second sets kind 1 and fills them
 * with an attachment object, a content scale and two painters. invoke casts the slots back to the
 * types for its kind and forwards them, together with the saved modifier, text and flags, to
 * either the markdown renderer or the attachment renderer.
 */
package app.chatui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import com.mikepenz.markdown.compose.components.MarkdownComponents;
import com.mikepenz.markdown.model.MarkdownAnnotator;
import com.mikepenz.markdown.model.MarkdownColors;
import com.mikepenz.markdown.model.MarkdownTypography;
import com.salesforce.android.smi.ui.internal.common.markdown.MarkdownRootKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.AttachmentRenderingKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatContentLambda implements Function2 {
    /**
     * The four slots are typed Object so both constructors can share them, and their meaning
     * depends on kind. invoke casts them back, so a slot holding the wrong type fails there with a
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The callee receives this value only after bit 0 is OR-ed in and the result is passed through
     * updateChangedFlags; for example, a stored 6 goes in as 7. defaultFlags is forwarded
     * unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier modifier;
    public final String text;
    /**
     * Fixed by the constructor that was used: 0 means markdown and 1 means attachment.
     */
    public final int kind;

    public ChatContentLambda(Modifier modifier, String text, MarkdownColors markdownColors, MarkdownTypography markdownTypography, MarkdownAnnotator markdownAnnotator, MarkdownComponents markdownComponents, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.first = markdownColors;
        this.second = markdownTypography;
        this.third = markdownAnnotator;
        this.fourth = markdownComponents;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ChatContentLambda(Modifier modifier, Object object, ContentScale contentScale, Painter painter, Painter painter2, String text, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.first = object;
        this.second = contentScale;
        this.third = painter;
        this.fourth = painter2;
        this.text = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object number) {
        // Kind 0 returns from inside the switch. Every other value falls through to the attachment
        // path below, so kind 1 is never tested explicitly.
        switch (this.kind) {
            case 0: {
                MarkdownColors markdownColors = (MarkdownColors) this.first;
                MarkdownTypography markdownTypography = (MarkdownTypography) this.second;
                MarkdownAnnotator markdownAnnotator = (MarkdownAnnotator) this.third;
                MarkdownComponents markdownComponents = (MarkdownComponents) this.fourth;
                Composer composer = (Composer) object;
                ((Integer) number).getClass();
                MarkdownRootKt.RenderMarkdown(this.modifier, this.text, markdownColors, markdownTypography, markdownAnnotator, markdownComponents, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                break;
            }
        }
        // The attachment path passes the first slot through as an untyped Object, while the
        // content scale and both painters are cast to their types.
        Modifier modifier = this.modifier;
        Object object2 = this.first;
        ContentScale contentScale = (ContentScale) this.second;
        Painter painter = (Painter)this.third;
        Painter painter2 = (Painter)this.fourth;
        Composer composer2 = (Composer) object;
        ((Integer) number).getClass();
        AttachmentRenderingKtKt.renderAttachment(modifier, object2, contentScale, painter, painter2, this.text, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
