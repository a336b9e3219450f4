/*
 * Displays a single tappable row with a name. setListItemContent sets the text and installs a
 * click listener that runs the given action, replacing any listener set before.
 */
package com.garnenex.protection.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.garnenex.base.ui.view.StyledTextView
import com.tmobile.techphd.R
import kotlin.jvm.JvmOverloads

class MoreInformationListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val nameView by lazy { findViewById<StyledTextView>(R.id.more_information_list_item_name) }

    init {
        inflate(context, R.layout.more_information_list_item, this)
    }

    fun setListItemContent(name: String, onClickAction: () -> Unit) {
        nameView.text = name
        // The listener is set on the whole row, not only on the text view.
        setOnClickListener(ContentClickListener(onClickAction))
    }

    private class ContentClickListener(private val onClickAction: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            onClickAction()
        }
    }
}
