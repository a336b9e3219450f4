/*
 * Routes ValueAnimator ticks to one of three targets chosen by kind. Kind 0 writes the animated
 * Float into a DefaultTimeBar's r0 and calls invalidate with its a. Kind 1 sets an Activity's
 * status bar colour from the animated Int. Any other kind refreshes a LottieDrawable.
 */
package app.player

import android.animation.ValueAnimator
import android.app.Activity
import androidx.media3.ui.DefaultTimeBar
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.L
import com.airbnb.lottie.LottieDrawable

/** Animator update listener whose behaviour is chosen by [kind]; [target] is the object it updates. */
class AnimatorUpdateDispatcher(
  val target: Any,
  val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (kind) {
      0 -> {
        val it = target as DefaultTimeBar
        DefaultTimeBar.B0
        it.r0 = animation.animatedValue as Float
        it.invalidate(it.a)
      }
      1 -> {
        val context = target as Activity
        val window = context.window
        // A null window, for example before the Activity is attached, skips the tick.
        if (window != null) {
          val color = animation.animatedValue
          window.setStatusBarColor(color as Int)
        }
      }
      else -> {
        val callback = target as LottieDrawable
        val lottieValueCallback = LottieDrawable.z0
        var asyncUpdateSetting = callback.v0
        // A null setting falls back to AUTOMATIC, so only an explicit ENABLED takes the
        // invalidateSelf path.
        if (asyncUpdateSetting == null) {
          L.a
          asyncUpdateSetting = AsyncUpdates.AUTOMATIC
        }
        if (asyncUpdateSetting === AsyncUpdates.ENABLED) {
          callback.invalidateSelf()
        } else {
          // Otherwise the composition layer is given q with a value from b_2, and with no layer
          // the tick does nothing.
          val compositionLayer = callback.a0
          if (compositionLayer != null) {
            compositionLayer.q(callback.b_2.c())
          }
        }
      }
    }
  }
}
