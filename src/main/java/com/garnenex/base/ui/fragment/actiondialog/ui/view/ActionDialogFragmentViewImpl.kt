/*
 * Base ConstraintLayout for the action dialog that inflates a shared layout and lets callers fill
 * it in. Title, message and the dismiss listener are set by looking up child views by id on each
 * call. Buttons and supplemental layouts are inflated into their containers and appended in call
 * order. Subclasses supply the rest of ActionDialogView.
 */
package com.garnenex.base.ui.fragment.actiondialog.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.tmobile.techphd.R

abstract class ActionDialogFragmentViewImpl(context: Context) : ConstraintLayout(context), ActionDialogView {
    init {
        inflate(context, R.layout.action_dialog, this)
    }

    /**
     * If the layout has no dismiss button the listener is silently dropped; null clears any
     * existing listener.
     */
    override fun setDismissOnClickListener(value: View.OnClickListener?) {
        val element = findViewById<ImageButton>(com.dev.garnenex.R.id.action_dialog_dismiss_button)
        if (element != null) {
            element.setOnClickListener(value)
        }
    }

    override fun setMessage(value: String?) {
        val element = findViewById<StyledTextView>(com.dev.garnenex.R.id.action_dialog_message)
        if (element != null) {
            element.text = value
        }
    }

    override fun setTitle(value: String?) {
        val element = findViewById<StyledTextView>(com.dev.garnenex.R.id.action_dialog_title)
        if (element != null) {
            element.text = value
        }
    }

    fun addButton(title: String, iconDrawable: Drawable?, onClickListener: OnClickListener?, tag:String?) {
        // The container is passed as parent so the button gets that container's layout params, but
        // attachToRoot is false so it can be configured before it is added.
        val button = LayoutInflater.from(context).inflate(R.layout.action_dialog_button, findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_button_container), false) as StyledButton

        // The tag, icon and listener are only applied when given, so a null leaves the layout's
        // default in place.
        if(tag != null) {
            button.tag = tag
        }
        button.setText(title)

        if (iconDrawable != null) {
            button.setIcon(iconDrawable)
        }

        if (onClickListener != null) {
            button.setOnClickListener(onClickListener)
        }

        // Each call appends one more button after the earlier ones, so buttons appear in the order
        // they were added.
        findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_button_container).addView(button)
    }

    fun addSupplementalContent(@LayoutRes supplementalContentRes: Int) {
        // The divider is made visible on every call, and it stays visible once any content has
        // been added.
        findViewById<FrameLayout>(com.dev.garnenex.R.id.action_dialog_supplemental_content_container_divider).visibility = View.VISIBLE
        val supplementalContent = LayoutInflater.from(context).inflate(supplementalContentRes, findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_supplemental_content_container), false)
        // Repeated calls stack more content in the same container rather than replacing what is
        // there.
        findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_supplemental_content_container).addView(supplementalContent)
    }
}
