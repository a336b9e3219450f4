/*
 * Handles one transform-gesture step over content held in shared Compose state. The scale state's
 * i() reading times zoom, held between 1 and maxScale, is handed to its j. The pan is combined
 * with the current offset and scale through Offset.h and Offset.i. The result is clamped per axis
 * against limits derived from sizeState and the fixed container size, then written to offsetState.
 */
package app.chat2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class OffsetClampDragHandler implements Function4 {
   public final float maxScale;
   public final int containerWidth;
   public final int containerHeight;
   public final MutableFloatState scaleState;
   public final MutableFloatState velocityState;
   public final MutableState offsetState;
   public final MutableState sizeState;

   @Override
   public final Object invoke(Object centroidArg, Object panArg, Object zoomArg, Object rotationArg) {
      Offset centroid = (Offset)centroidArg;
      Offset pan = (Offset)panArg;
      float zoom = (Float)zoomArg;
      ((Float)rotationArg).floatValue();
      SnapshotMutableFloatStateImpl scale = (SnapshotMutableFloatStateImpl)this.scaleState;
      // For example, with maxScale 3, a reading of 2.5 times a zoom of 1.4 gives 3.5, which
      // becomes 3. Kotlin's coerceIn throws if maxScale is below 1.
      scale.j(RangesKt.coerceIn(scale.i() * zoom, 1.0F, this.maxScale));
      SnapshotMutableFloatStateImpl velocity = (SnapshotMutableFloatStateImpl)this.velocityState;
      velocity.j(velocity.i());
      MutableState offsetState = this.offsetState;
      // Offset and IntSize each pack two 32-bit halves into one long. The high half holds x or
      // width and the low half holds y or height, which is what the shifts and masks below unpack.
      long currentOffset = ((Offset)offsetState.getValue()).a;
      long panOffset = pan.a;
      float currentScale = scale.i();
      long size = ((IntSize)this.sizeState.getValue()).a;
      long moved = Offset.h(currentOffset, Offset.i(panOffset, currentScale));
      // Largest offset on each axis that keeps the scaled content inside its bounds
      int width = (int)(size >> 32);
      // Half the container's extra width is subtracted from the content width. For example, width
      // 1000 in a 1200 container gives 1000 − 100 = 900, and at scale 2 maxX is 900 × 1 / 2 = 450.
      // Width 100 in a 400 container gives −50.
      float adjustedWidth = width - (this.containerWidth - width) / 2.0F;
      float extraScale = currentScale - 1;
      float maxX = adjustedWidth * extraScale / 2.0F;
      int height = (int)(size & 0xffffffffL);
      float maxY = (height - (this.containerHeight - height) / 2.0F) * extraScale / 2.0F;
      float x = Float.intBitsToFloat((int)(moved >> 32));
      float minX = -maxX;
      // The ternaries keep the lower bound at most 0 and the upper bound at least 0, so coerceIn
      // never gets a minimum above its maximum. With maxX 450, x = 600 becomes 450. With a
      // negative maxX, both bounds become 0 and x is forced to 0.
      float clampedX = RangesKt.coerceIn(x, minX > 0.0F ? 0.0F : minX, maxX < 0.0F ? 0.0F : maxX);
      float y = Float.intBitsToFloat((int)(moved & 0xffffffffL));
      float minY = -maxY;
      float clampedY = RangesKt.coerceIn(y, minY > 0.0F ? 0.0F : minY, maxY < 0.0F ? 0.0F : maxY);
      // Repacks the clamped floats by their raw bits, x in the high half and y in the low half, so
      // the new Offset uses the same layout that was unpacked above.
      long packed = (long)Float.floatToRawIntBits(clampedX) << 32 | Float.floatToRawIntBits(clampedY) & 0xffffffffL;
      offsetState.setValue(new Offset(packed));
      return Unit.INSTANCE;
   }

   public OffsetClampDragHandler(float maxScale, int containerWidth, int containerHeight, MutableFloatState scaleState, MutableFloatState velocityState, MutableState offsetState, MutableState sizeState) {
      this.maxScale = maxScale;
      this.containerWidth = containerWidth;
      this.containerHeight = containerHeight;
      this.scaleState = scaleState;
      this.velocityState = velocityState;
      this.offsetState = offsetState;
      this.sizeState = sizeState;
   }
}
