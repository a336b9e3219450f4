/*
 * Draws a full-screen layer over a blurred bitmap taken from the blur cache, or over plain black
 * when the cache gives no bitmap. When both center and radius are set, it cuts a transparent
 * circle through the drawing. A touch-down near that circle goes to the support observer, and a
 * click on the dismiss button goes to the dismiss observer. Both observers stay null until the
 * owner assigns them, and while they are null, taps are dropped.
 */
package com.garnenex.support.overlay.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garnenex.core.graphics.blur.BlurBitmapProvider
import com.garnenex.core.graphics.blur.BlurCache
import com.garnenex.common.util.Observer
import com.garnenex.support.overlay.presentation.model.event.DismissEvent
import com.garnenex.support.overlay.presentation.model.event.SupportEvent
import com.tmobile.techphd.R

/**
 * If center or radius is null, no hole is drawn and no touch counts as a support tap.
 */
@SuppressLint("ViewConstructor")
class SupportOverlayViewImpl(
    context: Context,
    blurCache: BlurCache,
    private val center: Pair<Float, Float>?,
    private val radius: Float?
) : FrameLayout(context), SupportOverlayView {
    /**
     * Lazy, so findViewById runs on first use, after init has inflated the layout.
     */
    private val dismissButton by lazy { findViewById<View>(R.id.support_overlay_dismiss_button) }
    private val backgroundImage by lazy { findViewById<ImageView>(R.id.support_overlay_background) }
    private var dismissObserver: Observer<DismissEvent>? = null
    private var supportObserver: Observer<SupportEvent>? = null
    /**
     * CLEAR mode sets the pixels under anything drawn with this paint to transparent, which lets
     * the content below show through.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        inflate(context, R.layout.support_overlay, this)
        (blurCache as BlurBitmapProvider).getBitmap()?.let {
            backgroundImage.setImageBitmap(it)
        } ?: backgroundImage.setBackgroundColor(ContextCompat.getColor(context, R.color.black))

        dismissButton.setOnClickListener {
            // The observer is read at click time, so a click after onPause cleared it sends
            // nothing.
            dismissButtonTapsObserver?.next(DismissEvent)
        }
    }

    override var dismissButtonTapsObserver: Observer<DismissEvent>?
        get() = dismissObserver
        set(value) {
            dismissObserver = value
        }
    override var supportButtonTapsObserver: Observer<SupportEvent>?
        get() = supportObserver
        set(value) {
            supportObserver = value
        }

    /**
     * Children draw first, so the circle is cut through them as well as through the background.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (center != null && radius != null) {
            canvas.drawCircle(center.first, center.second, radius, clearPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (center != null && radius != null) {
                    // The hit test compares each axis separately, which gives a square around the
                    // circle. With center (100,100) and radius 50, a touch at (145,145) has diffs
                    // 45 and 45, both within 50, so it counts as a support tap even though it is
                    // about 63.6 from the center.
                    val xDiff = Math.abs(event.x - center.first)
                    val yDiff = Math.abs(event.y - center.second)
                    if (xDiff <= radius && yDiff <= radius) {
                        supportButtonTapsObserver?.next(SupportEvent)
                        // Returning true uses up the touch-down, so the rest of that gesture is
                        // not handled by the default path.
                        return true
                    }
                }
                return super.onTouchEvent(event)
            }
            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * A LinearLayout whose background is a white drawable with a ripple in the ripple_light color.
     * The mask is null, so the ripple is limited to the white content drawable.
     */
    class DismissLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

        init {
            val rippleBackground =
                RippleDrawable(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.ripple_light
                        )
                    ),
                    null,
                    ColorDrawable(ContextCompat.getColor(context, R.color.white))
                )
            background = rippleBackground
        }
    }
}
