/*
 * Captures the arguments of a call to AnimatedEllipsisKt.a (modifier, two colours, size, count,
 * spacing and amplitude) together with the caller's changed flags. Each invoke replays that call
 * with the Composer passed in and returns Unit.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.AnimatedEllipsisKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedEllipsisLayoutContent implements Function2 {
   public final Modifier modifier;
   public final long color;
   public final float size;
   public final int count;
   public final float spacing;
   public final float amplitude;
   public final long highlightColor;
   public final int changedFlags;

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      // The caller's stored flags are kept and only the lowest (force) bit is added before
      // updateChangedFlags. For example, stored flags of 6 become 7.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      AnimatedEllipsisKt.a(this.modifier, this.color, this.size, this.count, this.spacing, this.amplitude, this.highlightColor, composer, flags);
      return Unit.INSTANCE;
   }

   public AnimatedEllipsisLayoutContent(Modifier modifier, long color, float size, int count, float spacing, float amplitude, long highlightColor, int changedFlags) {
      this.modifier = modifier;
      this.color = color;
      this.size = size;
      this.count = count;
      this.spacing = spacing;
      this.amplitude = amplitude;
      this.highlightColor = highlightColor;
      this.changedFlags = changedFlags;
   }
}
