/*
 * Captures a full set of arguments for MessageBubbleKt.a: modifier, direction flag, label,
 * colours, leading slot, padding, corner radius, clip flag, shape and main content. Each invoke
 * replays that call with the Composer it receives, along with two flag words.
 */
package app.chat2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.BubbleColors;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubbleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageBubbleContent implements Function2 {
   public final Modifier modifier;
   public final boolean outbound;
   public final String label;
   public final BubbleColors colors;
   public final Function2 leadingContent;
   public final PaddingValues padding;
   public final float cornerRadius;
   public final boolean clipped;
   public final Shape shape;
   public final Function2 content;
   public final int changedFlags;
   /**
    * Passed to MessageBubbleKt.a exactly as given, whereas changedFlags gets the force bit added
    * first. For example, changedFlags 0 and changedFlags2 5 arrive as the result of
    * updateChangedFlags(1) and as 5.
    */
   public final int changedFlags2;

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // The argument order here mirrors the constructor's parameter order. Adding a parameter
      // means updating the constructor, the fields and this call together.
      MessageBubbleKt.a(this.modifier, this.outbound, this.label, this.colors, this.leadingContent, this.padding, this.cornerRadius, this.clipped, this.shape, this.content, composer, flags, this.changedFlags2);
      return Unit.INSTANCE;
   }

   public MessageBubbleContent(Modifier modifier, boolean outbound, String label, BubbleColors colors, Function2 leadingContent, PaddingValues padding, float cornerRadius, boolean clipped, Shape shape, Function2 content, int changedFlags, int changedFlags2) {
      this.modifier = modifier;
      this.outbound = outbound;
      this.label = label;
      this.colors = colors;
      this.leadingContent = leadingContent;
      this.padding = padding;
      this.cornerRadius = cornerRadius;
      this.clipped = clipped;
      this.shape = shape;
      this.content = content;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }
}
