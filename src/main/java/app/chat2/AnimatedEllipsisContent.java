/*
 * Stores the size, colour and flags for a call to AnimatedEllipsisKt.b. Each invoke repeats that
 * call with the Composer it receives and returns Unit.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.AnimatedEllipsisKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedEllipsisContent implements Function2 {
   public final float size;
   public final long color;
   public final int flags;

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      // The flag word is built from the lowest bit alone, which is the force bit in Compose's
      // changed-flag convention. The stored flags field goes to the call as a separate argument
      // and is not merged in here.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
      AnimatedEllipsisKt.b(this.size, this.color, this.flags, composer, changedFlags);
      return Unit.INSTANCE;
   }

   public AnimatedEllipsisContent(float size, long color, int flags, int changed) {
      this.size = size;
      this.color = color;
      this.flags = flags;
   }
}
