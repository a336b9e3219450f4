/*
 * Wraps three different composable calls behind one Function2. Each constructor fixes kind to 0, 1
 * or 2. invoke switches on kind, casts content to the matching type, and calls MessageBubbleKt.c,
 * TelleTixInputBarKt.d or ServiceUnavailableBannerKt.b with the visible flag and the Composer. The
 * constructors are told apart by parameter types and count, so building through them keeps kind
 * and content type paired.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.ServiceUnavailableBannerKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubbleKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.TelleTixInputBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatch implements Function2 {
   /**
    * Selects the branch in invoke. Kinds 0 and 1 both carry a ComposableLambdaImpl, and kind 2
    * carries a network indicator state.
    */
   public final int kind;
   /**
    * Typed as Object because its real type depends on kind. A mismatch between the two fails at
    * the cast in invoke with ClassCastException.
    */
   public final Object content;
   public final boolean visible;
   public final int changedFlags;

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      switch(this.kind) {
      case 0: {
         ComposableLambdaImpl impl = (ComposableLambdaImpl)this.content;
         Composer composer = (Composer)composerArg;
         ((Integer)changed).getClass();
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         MessageBubbleKt.c(this.visible, impl, composer, flags);
         return Unit.INSTANCE;
      }
      case 1: {
         ComposableLambdaImpl impl = (ComposableLambdaImpl)this.content;
         Composer composer = (Composer)composerArg;
         ((Integer)changed).getClass();
         // This branch builds its first flag word from the constant 48 with the force bit added,
         // giving 49. The stored changedFlags go in as a further argument instead.
         int flags = RecomposeScopeImplKt.updateChangedFlags(48 | 1);
         TelleTixInputBarKt.d(this.visible, impl, composer, flags, this.changedFlags);
         return Unit.INSTANCE;
      }
      // Handles kind 2. Because this is the default branch, any kind other than 0 or 1 also lands
      // here and must carry a NetworkIndicatorState.
      default: {
         NetworkIndicatorManager.NetworkIndicatorState state = (NetworkIndicatorManager.NetworkIndicatorState)this.content;
         Composer composer = (Composer)composerArg;
         ((Integer)changed).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         ServiceUnavailableBannerKt.b(state, this.visible, composer, flags);
         return Unit.INSTANCE;
      }
      }
   }

   public ComposableDispatch(boolean visible, ComposableLambdaImpl content, int changedFlags) {
      this.kind = 0;
      this.visible = visible;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   /**
    * Differs from the first constructor only by the extra int parameter, which is what selects
    * kind 1 at the call site.
    */
   public ComposableDispatch(boolean visible, ComposableLambdaImpl content, int changed, int changedFlags) {
      this.kind = 1;
      this.visible = visible;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   public ComposableDispatch(NetworkIndicatorManager.NetworkIndicatorState content, boolean visible, int changedFlags) {
      this.kind = 2;
      this.content = content;
      this.visible = visible;
      this.changedFlags = changedFlags;
   }
}
