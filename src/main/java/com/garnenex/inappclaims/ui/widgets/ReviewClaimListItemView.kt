/*
 * One review row with a title, extra info text and a bottom separator; ReviewClaimWidget creates
 * one for each claim detail and hides the separator on the last row.
 */
package com.garnenex.inappclaims.ui.widgets

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tmobile.techphd.R

class ReviewClaimListItemView(context: Context) : FrameLayout(context) {
    private var titleView: TextView
    private var additionalInfoView: TextView
    private var separatorView: View

    init {
        inflate(getContext(), R.layout.claims_review_claim_list_item, this)

        titleView = findViewById<TextView>(R.id.review_claim_list_item_title)
        additionalInfoView = findViewById<TextView>(R.id.review_claim_list_item_additional_info)
        separatorView = findViewById<View>(R.id.review_claim_list_item_separator)
    }

    fun setAdditionalInfo(additionalInfo: String?) {
        additionalInfoView.text = additionalInfo
    }

    /**
     * Any value other than VISIBLE, INVISIBLE included, becomes GONE, so a hidden separator takes
     * up no space.
     */
    fun setBottomSeparatorVisibility(visibility: Int) {
        if (visibility == VISIBLE) {
            separatorView.visibility = VISIBLE
        } else {
            separatorView.visibility = GONE
        }
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }
}
