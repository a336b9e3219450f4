/*
 * Each invoke reads the progress state's i() value and picks one of two outcomes. Above 1, it
 * zeroes the velocity state, sets the offset to the origin and hands 1 to progress. Otherwise it
 * hands progress the doubled value, clamped between 1 and maxProgress.
 */
package app.chat2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ResetOffsetAnimation implements Function0 {
   public final float maxProgress;
   public final MutableFloatState progressState;
   public final MutableFloatState velocityState;
   public final MutableState offsetState;

   @Override
   public final Object invoke() {
      SnapshotMutableFloatStateImpl progress = (SnapshotMutableFloatStateImpl)this.progressState;
      float current = progress.i();
      // The two branches alternate. With maxProgress 3, a reading of 1 yields 2 from the else
      // branch, and a reading of 2 then takes this branch and yields 1. With maxProgress exactly
      // 1, the else branch yields 1 again.
      if (current > 1.0F) {
         // Reset to the initial state
         ((SnapshotMutableFloatStateImpl)this.velocityState).j(0.0F);
         Offset.Companion.getClass();
         // A packed value of 0 holds two +0.0 floats, so this is the offset (0, 0).
         Offset offset = new Offset(0L);
         this.offsetState.setValue(offset);
         progress.j(1.0F);
      } else {
         // coerceIn throws if maxProgress is below 1. For example, a reading of 0.8 gives 1.6,
         // which stays 1.6 with maxProgress 3 and becomes 1.2 with maxProgress 1.2.
         progress.j(RangesKt.coerceIn(current * 2, 1.0F, this.maxProgress));
      }

      return Unit.INSTANCE;
   }

   public ResetOffsetAnimation(float maxProgress, MutableFloatState progressState, MutableFloatState velocityState, MutableState offsetState) {
      this.maxProgress = maxProgress;
      this.progressState = progressState;
      this.velocityState = velocityState;
      this.offsetState = offsetState;
   }
}
