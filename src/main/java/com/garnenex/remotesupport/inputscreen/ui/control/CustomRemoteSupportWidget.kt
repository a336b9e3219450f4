/*
 * A compound row view that inflates a layout holding an icon, a title, a description and an arrow,
 * and fills them from XML attributes when one is given. It can dim all four children to show a
 * disabled look. The styleable is read by raw index rather than by generated constants, so each
 * index must match that attribute's position in the CustomRemoteSupportWidget styleable.
 * setEnabledAppearance can be called again from code to switch between the two looks.
 */
package com.garnenex.remotesupport.inputscreen.ui.control

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tmobile.techphd.R

class CustomRemoteSupportWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private val iconView: ImageView
    private val titleView: TextView
    private val descriptionView: TextView
    private val arrowImageView : ImageView

    init {
        // Passing this as the root attaches the inflated children to this layout, so this must run
        // before the findViewById lookups that search those children.
        inflate(context, R.layout.custom_remote_support_widget_layout, this)
        iconView = findViewById(R.id.iconView)
        titleView = findViewById(R.id.titleView)
        descriptionView = findViewById(R.id.descriptionView)
        arrowImageView = findViewById(R.id.arrow_image_view)

        // When the view is built in code without attributes, the children keep what the layout
        // defines and setEnabledAppearance is not called.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, com.dev.garnenex.R.styleable.CustomRemoteSupportWidget,0,0)
            val titleText = typedArray.getString(3)
            val descriptionText = typedArray.getString(0)
            val icon = typedArray.getDrawable(2)
            // The widget counts as enabled when the attribute is absent.
            val isEnabled = typedArray.getBoolean(1, true)

            iconView.setImageDrawable(icon)
            titleView.text = titleText
            descriptionView.text = descriptionText
            setEnabledAppearance(isEnabled)

            // Recycling returns the TypedArray to its pool, so no reads from it may follow.
            typedArray.recycle()
        }
    }

    fun setEnabledAppearance(enabled: Boolean) {
        if (enabled) {
            iconView.alpha = 1.0f // Fully opaque
            titleView.alpha = 1.0f
            descriptionView.alpha = 1.0f
            arrowImageView.alpha = 1.0f
        } else {
            iconView.alpha = 0.3f // Semi-transparent to indicate disabled state
            titleView.alpha = 0.3f
            descriptionView.alpha = 0.3f
            arrowImageView.alpha = 0.3f
        }
        // This sets the layout's own View enabled flag, not the local value read in init.
        this.isEnabled = enabled // Set the enabled state of the layout itself
    }

}
