/*
 * Inflates a row layout with an icon, title, description and arrow into this RelativeLayout, then
 * fills the row from XML attributes. The init block looks up the four child views once. When attrs
 * are given, it reads a title, description, icon and enable flag from the SessionTypeWidget
 * styleable. Later calls to applyEnabledState dim or restore all four children together and keep
 * the view's own enabled state in step.
 */
package com.garvimex.sdk.support.remote.ui.pinEntry.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.garvimex.sdk.support.R

internal class SessionTypeWidget(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * These have no initializers; init sets them with the lookups below.
     */
    internal lateinit var iconView: ImageView
    internal lateinit var titleView: TextView
    internal lateinit var descriptionView: TextView
    internal lateinit var arrowImageView: ImageView

    init {
        // Passing this as the root attaches the layout's children to this view, so the
        // findViewById lookups below only work after this line.
        View.inflate(context, R.layout.session_type_widget_layout, this)
        iconView = findViewById(R.id.iconView)
        titleView = findViewById(R.id.titleView)
        descriptionView = findViewById(R.id.descriptionView)
        arrowImageView = findViewById(R.id.arrow_image_view)
        // A widget built in code with null attrs keeps whatever the layout sets, and
        // applyEnabledState is not called here.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                it,
                R.styleable.SessionTypeWidget, 0, 0
            )
            val title = attributes.getString(R.styleable.SessionTypeWidget_title)
            val description = attributes.getString(R.styleable.SessionTypeWidget_description)
            val icon = attributes.getDrawable(R.styleable.SessionTypeWidget_icon)
            // A missing enable attribute counts as enabled.
            val enabled = attributes.getBoolean(R.styleable.SessionTypeWidget_enable, true)
            iconView.setImageDrawable(icon)
            titleView.text = title
            descriptionView.text = description
            applyEnabledState(enabled)
            // Recycled after the last read; the typed array must not be touched afterwards.
            attributes.recycle()
        }
    }

    /**
     * Disabled draws all four children at 0.3 alpha, enabled at 1.0; isEnabled is set last so the
     * view's state matches the dimming.
     */
    internal fun applyEnabledState(enabled: Boolean) {
        if (enabled) {
            iconView.alpha = 1.0f
            titleView.alpha = 1.0f
            descriptionView.alpha = 1.0f
            arrowImageView.alpha = 1.0f
        } else {
            iconView.alpha = 0.3f
            titleView.alpha = 0.3f
            descriptionView.alpha = 0.3f
            arrowImageView.alpha = 0.3f
        }
        isEnabled = enabled
    }
}
