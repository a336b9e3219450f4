/*
 * Builds a compound control by inflating a layout that holds an image button and a styled text
 * view into this RelativeLayout. When the view is declared in XML, it copies the icon from its
 * attributes onto the button and the label onto the text view.
 */
package com.garnenex.remotesupport.camerastream.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.garnenex.base.ui.view.StyledTextView
import com.tmobile.techphd.R

class RemoteSupportCameraActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val imageButton: ImageButton;
    private val textView: StyledTextView

    init {
        inflate(context, R.layout.remote_support_camera_action_buttons_layout, this)
        imageButton = findViewById(R.id.image_button)
        textView = findViewById(R.id.text_view)
        // When the view is built from code with no attributes, both children keep whatever the
        // inflated layout gives them.
        if (attrs != null) {
            val styledAttributes= context.obtainStyledAttributes(
                attrs,
                com.dev.garnenex.R.styleable.RemoteSupportCameraActionButton,
                0,
                0
            )
            // Index 1 holds the label, index 0 the icon
            val text = styledAttributes.getString(1)
            val icon = styledAttributes.getDrawable(0)
            imageButton.setImageDrawable(icon)
            textView.text = text
            // The TypedArray is recycled only after both values have been copied out, because it
            // must not be read once released.
            styledAttributes.recycle()
        }
    }

}
