package com.garnenex.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.tmobile.techphd.R

/**
 * A rectangular message box which includes an error message along with
 * retry and dismiss buttons.
 *
 */
class ErrorBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy so the lookups run after init has inflated the children into this view.
     */
    private val dismissButton by lazy { findViewById<StyledButton>(R.id.error_banner_dismiss_button) }
    private val retryButton by lazy { findViewById<StyledButton>(R.id.error_banner_retry_button) }
    private val messageView by lazy { findViewById<StyledTextView>(R.id.error_banner_message) }

    init {
        // Inflates the layout as children of this FrameLayout, so the ids below resolve inside
        // this banner.
        View.inflate(context, R.layout.error_banner, this)
        // These colours are set in code, so they replace any the layout defines.
        findViewById<View>(R.id.error_banner_root).setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.white
            ))
        findViewById<View>(R.id.error_banner_divider).setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.black
            ))
        // Tints the illustration's background, not its image.
        findViewById<ImageView>(R.id.error_banner_supporting_illustration).backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))
    }

    /**
     * Sets the error message text of this object to the passed [text].
     *
     * @param text - the String which this object should be changed to.
     */
    fun setErrorText(text: String) {
        messageView.text = text
    }

    /**
     * Register the [listener] lambda to be called when the user clicks this banner's dismiss
     * button.
     */
    fun setOnDismissButtonClickListener(listener: () -> Unit) {
        // Each call replaces the earlier listener, so only the latest one runs.
        dismissButton.setOnClickListener { listener() }
    }

    /**
     * Register the [listener] lambda to be called when the user clicks this banner's retry
     * button.
     */
    fun setOnRetryButtonClickListener(listener: () -> Unit) {
        retryButton.setOnClickListener { listener() }
    }
}
