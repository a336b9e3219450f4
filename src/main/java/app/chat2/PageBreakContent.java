/*
 * Replays a call to PageBreakKt.b with a stored spacing, id and modifier and the Composer from
 * invoke.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.PageBreakKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PageBreakContent implements Function2 {
   public final Modifier modifier;
   public final float spacing;
   public final long id;
   public final int changedFlags;

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      // The arguments go in a different order from the fields: spacing, the force-bit flags from
      // above, the stored changedFlags unchanged, id, the Composer, and the modifier last.
      PageBreakKt.b(this.spacing, flags, this.changedFlags, this.id, composer, this.modifier);
      return Unit.INSTANCE;
   }

   /**
    * The parameter order (spacing, int, flags, id, modifier) follows the call in invoke, not the
    * field declarations.
    */
   public PageBreakContent(float spacing, int changed, int changedFlags, long id, Modifier modifier) {
      this.modifier = modifier;
      this.spacing = spacing;
      this.id = id;
      this.changedFlags = changedFlags;
   }
}
