package com.garnenex.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.tmobile.techphd.R
import kotlin.jvm.JvmOverloads

/**
 * Wraps the application's standard toolbar in a layout together with a horizontal loading indicator, and handles any custom configuration of the toolbar's
 * navigation and title.
 */
class StyledToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy because the view exists only after init inflates the layout; it must not be read before
     * that.
     */
    val standardToolbar: Toolbar by lazy {
        findViewById<Toolbar>(R.id.standard_toolbar)
    }

    private val loadingIndicator: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.styled_toolbar_horizontal_loading_indicator)
    }

    private val backArrowIcon: Drawable? by lazy {
        // mutate() gives this drawable its own state, so tinting it white does not tint other
        // users of the same resource. If the resource can't be loaded this is null and the toolbar
        // shows no navigation icon.
        ContextCompat.getDrawable(context, R.drawable.back_arrow)?.mutate()?.apply {
            setTint(ContextCompat.getColor(context, R.color.white))
        }

    }

    private val rippleBackground: RippleDrawable by lazy {
        RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_light)), null, null)
    }

    init {
        // Must run before any lazy view lookup: the line below reads loadingIndicator, which needs
        // the inflated layout.
        inflate(context, R.layout.styled_toolbar, this)
        loadingIndicator.visibility = View.INVISIBLE
    }

    /**
     * Sets a white back arrow as the toolbar's navigation icon and gives the toolbar's first child a ripple background.
     *
     * @param onToolbarBackButtonPressed Called when the back button is pressed. If null, no click listener is set.
     */
    fun configureNavigation(onToolbarBackButtonPressed: (() -> Unit)?) {
        with(standardToolbar) {
            navigationIcon = backArrowIcon
            // The toolbar must have at least one child here, since getChildAt(0) returns null
            // otherwise. The same ripple instance is reused on every call.
            getChildAt(0).background = rippleBackground
            // With a null handler, any listener set earlier stays in place. Only clearNavigation
            // removes it.
            onToolbarBackButtonPressed?.let { handler ->
                setNavigationOnClickListener {
                    handler()
                }
            }
        }
    }

    /**
     * Hides the loading indicator.
     */
    fun hideLoading() {
        loadingIndicator.visibility = View.INVISIBLE
    }

    /**
     * Shows the loading indicator.
     */
    fun showLoading() {
        loadingIndicator.visibility = View.VISIBLE
    }

    /**
     * Sets the toolbar's title
     */
    fun setTitle(title: String?) {
        standardToolbar.title = title
    }

    /**
     * Clears out the navigation icon and its click listener from the toolbar
     */
    fun clearNavigation() {
        standardToolbar.navigationIcon = null
        // The icon and listener are cleared together, so no invisible navigation area keeps
        // reacting to taps.
        standardToolbar.setNavigationOnClickListener(null)
    }
}
