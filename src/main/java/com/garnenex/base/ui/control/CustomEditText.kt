/*
 * Wraps an EditText in a layout with a floating label and an outlined box, which together act as
 * one labelled input field. The constructor inflates the layout, reads the hint, input type and
 * maximum length from XML attributes, and then installs a focus listener. That listener moves the
 * hint between the field and the label and swaps the box drawable, based on focus and on whether
 * any text was entered.
 */
package com.garnenex.base.ui.control

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tmobile.techphd.R

class CustomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private val hintView: TextView
    private val editText: EditText
    private val boxView: View
    /**
     * Kept so the inline hint can be restored after focus clears it; it stays null when no
     * attributes are given.
     */
    private var hint: String? = null


    init {
        inflate(context, R.layout.custom_edit_text, this)

        hintView = findViewById(R.id.hint_textView)
        editText = findViewById(R.id.edit_txt)
        boxView = findViewById(R.id.view_box)
        if (attrs != null) {
            val attrArray = getContext().obtainStyledAttributes(attrs, com.dev.garnenex.R.styleable.CustomEditText, 0, 0)
            // Styleable indices: 0 = hint, 2 = input type, 3 = max length
            val inputType = attrArray.getInteger(2, 1)
            // With no max length attribute, input is capped at 100 characters by the LengthFilter
            // below.
            val maxLength = attrArray.getInteger(3, 100)
            hint = attrArray.getString(0)
            hintView.text = hint
            editText.hint = hint
            editText.inputType = inputType
            // Assigning filters replaces any filters set by the inflated layout rather than adding
            // to them.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

            // Recycled only after every value has been read, since the TypedArray must not be used
            // afterwards.
            attrArray.recycle()
        }

        editText.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                boxView.background = ContextCompat.getDrawable(context, R.drawable.bg_input_field_box_selected);
                hintView.visibility = View.VISIBLE
                // Clearing the inline hint avoids showing the same text twice while the label
                // above is visible.
                editText.hint = ""
            } else {
                // On blur, typed text keeps the label and the selected box, so the label still
                // names the entered value.
                if (editText.text.isNotEmpty()) {
                    hintView.visibility = View.VISIBLE
                    boxView.background = ContextCompat.getDrawable(context, R.drawable.bg_input_field_box_selected);
                } else {
                    hintView.visibility = View.GONE
                    editText.hint = hint
                    boxView.background = ContextCompat.getDrawable(context, R.drawable.bg_input_field_box_unselected)
                }
            }
        }
    }

}
