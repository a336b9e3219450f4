/*
 * Stores a direction flag, an elevation and a radius, and on each invoke calls MessageBubbleKt.b
 * with them and the given Composer.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubbleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageBubbleWrapper implements Function2 {
   public final boolean mine;
   public final float elevation;
   public final float radius;

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      // The flag word comes from the force bit alone, so nothing about which of the three values
      // changed is carried into the call.
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      MessageBubbleKt.b(this.mine, this.elevation, this.radius, composer, flags);
      return Unit.INSTANCE;
   }

   public MessageBubbleWrapper(boolean mine, float elevation, float radius, int changed) {
      this.mine = mine;
      this.elevation = elevation;
      this.radius = radius;
   }
}
