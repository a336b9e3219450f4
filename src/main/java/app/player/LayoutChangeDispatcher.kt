/*
 * Reacts to view layout changes in three ways chosen by kind. Kind 0 repositions a
 * PlayerControlView's c0 only on a size change. Kind 1 posts a MultiTaskRunnable for a
 * CarouselLayoutManager on any edge change. Other kinds rebuild a picture-in-picture source rect
 * hint for a ReactExoplayerView from the player view's current screen position and hand the built
 * params to PictureInPictureUtil.d.
 */
package app.player

import android.graphics.Rect
import android.view.View
import androidx.media3.ui.PlayerControlView
import com.brentvatne.exoplayer.PictureInPictureUtil
import com.brentvatne.exoplayer.ReactExoplayerView
import com.google.android.material.carousel.CarouselLayoutManager
import app.playback.tasks.MultiTaskRunnable

/** Layout change listener whose behaviour is chosen by [kind]; [target] is the object it updates. */
class LayoutChangeDispatcher(
  val target: Any,
  val kind: Int
) : View.OnLayoutChangeListener {
  override fun onLayoutChange(
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int
  ) {
    when (kind) {
      0 -> {
        val activity = target as PlayerControlView
        val margin = activity.d0
        val builder = activity.c0
        // Only size matters: moving from 0..100 to 10..110 keeps width 100, so no update happens.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
          if (builder.isShowing) {
            activity.u()
            // The x offset right-aligns c0 inside the view less the margin, for example 1080 - 300
            // - 16 = 764. The y offset is -(height + margin), and -1 is passed for both width and
            // height.
            builder.update(view, activity.width - builder.width - margin, -builder.height - margin, -1, -1)
          }
        }
      }
      1 -> {
        val activity = target as CarouselLayoutManager
        // Any moved edge counts, so a pure move with an unchanged size still triggers the
        // runnable.
        val mask = if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) false else true
        if (mask) {
          // Posting runs the task later on the view's thread instead of inside this layout
          // callback.
          view.post(MultiTaskRunnable(activity, 1))
        }
      }
      else -> {
        val activity = target as ReactExoplayerView
        val themedReactContext = activity.R0
        val builder = activity.i0
        val playerView = activity.M
        // With no builder in i0, the hint is not refreshed.
        if (builder != null) {
          val sourceRectHint = Rect()
          playerView.getGlobalVisibleRect(sourceRectHint)
          val offs = IntArray(2)
          playerView.getLocationOnScreen(offs)
          // Move the visible rect to the view's on-screen vertical position, keeping its height.
          val height = sourceRectHint.bottom - sourceRectHint.top
          sourceRectHint.top = offs[1]
          sourceRectHint.bottom = sourceRectHint.top + height
          builder.setSourceRectHint(sourceRectHint)
          // The same builder is reused, so each layout change overwrites the previous source rect
          // hint before building.
          val params = builder.build()
          PictureInPictureUtil.d(themedReactContext, params)
        }
      }
    }
  }
}
