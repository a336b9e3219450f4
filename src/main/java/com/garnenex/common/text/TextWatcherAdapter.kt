package com.garnenex.common.text

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands each change of the text to one function.
 */
class TextWatcherAdapter(private val onChanged: (CharSequence?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChanged(s)
    override fun afterTextChanged(s: Editable?) = Unit
}
