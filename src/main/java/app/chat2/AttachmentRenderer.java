/*
 * Replays a call to AttachmentRenderingKt.b with a stored model, two painters, a content scale, a
 * content description, a size, slot content, a click handler and an alpha, using the Composer
 * handed to invoke. Every field is final, so every invoke passes the same ten references and
 * values.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.AttachmentRenderingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AttachmentRenderer implements Function2 {
   public final Modifier modifier;
   public final Object model;
   public final ContentScale contentScale;
   public final Painter painter;
   public final Painter errorPainter;
   public final String contentDescription;
   public final long size;
   public final Function3 content;
   public final Function0 onClick;
   public final float alpha;

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      // The flag word here is a fixed constant and is not captured at construction. Every replay
      // therefore gives the same value to updateChangedFlags, whatever the constructor received.
      int flags = RecomposeScopeImplKt.updateChangedFlags(114822145);
      AttachmentRenderingKt.b(this.modifier, this.model, this.contentScale, this.painter, this.errorPainter, this.contentDescription, this.size, this.content, this.onClick, this.alpha, composer, flags);
      return Unit.INSTANCE;
   }

   /**
    * The parameter order matches the order in which the fields are later passed to
    * AttachmentRenderingKt.b. Keep the two lists in step when either one changes.
    */
   public AttachmentRenderer(Modifier modifier, Object model, ContentScale contentScale, Painter painter, Painter errorPainter, String contentDescription, long size, Function3 content, Function0 onClick, float alpha, int changed) {
      this.modifier = modifier;
      this.model = model;
      this.contentScale = contentScale;
      this.painter = painter;
      this.errorPainter = errorPainter;
      this.contentDescription = contentDescription;
      this.size = size;
      this.content = content;
      this.onClick = onClick;
      this.alpha = alpha;
   }
}
