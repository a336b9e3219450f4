/*
 * Shows the text it has when constructed with a bullet span across all of it.
 */
package com.garnenex.base.ui.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet

open class BulletTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledTextView(
    context,
    attrs,
    defStyleAttr
) {

    init {
        val text = getText()
        // Only text present at construction is bulleted; text set later gets no span, and empty
        // text is left unchanged.
        if (!TextUtils.isEmpty(text)) {
            var spannableString = SpannableString(text)
            spannableString.setSpan(BulletPointSpan(16, Color.BLACK),
                0, spannableString.length,0);
            setText(spannableString)
        }
    }
}
