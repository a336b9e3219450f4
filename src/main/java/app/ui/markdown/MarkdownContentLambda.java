/*
 * Holds every argument of one markdown render call so that it can be replayed later. invoke
 * receives a Composer and forwards the captured text, styling models, flavour, transformers and
 * components to MarkdownKt.a in the same order the constructor takes them. The fields are set once
 * in the constructor and only read afterwards, so every replay uses the same inputs. The two
 * change masks are captured separately, and both pass through updateChangedFlags before the call.
 */
package app.ui.markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.mikepenz.markdown.compose.MarkdownKt;
import com.mikepenz.markdown.compose.components.MarkdownComponents;
import com.mikepenz.markdown.model.ImageTransformer;
import com.mikepenz.markdown.model.MarkdownAnimations;
import com.mikepenz.markdown.model.MarkdownAnnotator;
import com.mikepenz.markdown.model.MarkdownColors;
import com.mikepenz.markdown.model.MarkdownDimens;
import com.mikepenz.markdown.model.MarkdownExtendedSpans;
import com.mikepenz.markdown.model.MarkdownPadding;
import com.mikepenz.markdown.model.MarkdownTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor;

public final class MarkdownContentLambda implements Function2 {
    public final String text;
    public final MarkdownColors colors;
    public final MarkdownTypography typography;
    public final Modifier modifier;
    public final MarkdownPadding padding;
    public final MarkdownDimens dimens;
    public final GFMFlavourDescriptor flavour;
    public final ImageTransformer imageTransformer;
    public final MarkdownAnnotator annotator;
    public final MarkdownExtendedSpans extendedSpans;
    public final MarkdownComponents components;
    public final MarkdownAnimations animations;
    /**
     * Two masks are needed because the target call takes two change-flag ints, and only
     * changedFlags gets its low bit forced in invoke.
     */
    public final int changedFlags;
    public final int changedFlags2;
    
    @Override
    public Object invoke(Object composer, Object changedInt) {
        // OR-ing 1 sets bit 0, the force flag in Compose change masks, so a captured value of 6
        // becomes 7 before updateChangedFlags adjusts it.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        MarkdownKt.a(
                text,
                colors,
                typography,
                modifier,
                padding,
                dimens,
                flavour,
                imageTransformer,
                annotator,
                extendedSpans,
                components,
                animations,
                (Composer) composer,
                flags,
                flags2);
        // Returns Unit because the Function2 contract needs a result, even though the call only
        // emits UI.
        return Unit.INSTANCE;
    }

    public MarkdownContentLambda(
            String content,
            MarkdownColors colors,
            MarkdownTypography typography,
            Modifier modifier,
            MarkdownPadding padding,
            MarkdownDimens dimens,
            GFMFlavourDescriptor flavour,
            ImageTransformer imageTransformer,
            MarkdownAnnotator annotator,
            MarkdownExtendedSpans extendedSpans,
            MarkdownComponents components,
            MarkdownAnimations animations,
            int changedFlags,
            int changedFlags2) {
        this.text = content;
        this.colors = colors;
        this.typography = typography;
        this.modifier = modifier;
        this.padding = padding;
        this.dimens = dimens;
        this.flavour = flavour;
        this.imageTransformer = imageTransformer;
        this.annotator = annotator;
        this.extendedSpans = extendedSpans;
        this.components = components;
        this.animations = animations;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
}
