/*
 * A card that inflates the file-a-claim layout into itself and runs a caller-supplied action when
 * its claim button is clicked.
 */
package com.garnenex.protection.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tmobile.techphd.R

class PrFileClaimCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val claimButton by lazy { findViewById<LinearLayout>(R.id.protection_pr_claim_button) }

    init {
        inflate(context, R.layout.protection_pr_file_a_claim, this)
    }

    /**
     * Each call replaces the button's previous listener, so only the latest action runs.
     */
    fun setOnClickAction(onClickAction: () -> Unit) {
        claimButton.setOnClickListener {
            onClickAction.invoke()
        }
    }
}
