/*
 * Shows one button that asks the presenter to restart the claim. The widget never lets the flow
 * advance past it. setInteractor must run before the button is tapped, because the click handler
 * reads the lateinit parentInteractor and casts it to ClaimsPresenter.
 */
package com.garnenex.inappclaims.ui.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.ui.ClaimsPresenter
import com.tmobile.techphd.R

class RetryStartClaimWidget(context: Context) : LinearLayout(context), ClaimsContract.ClaimsWidget {
    private var button: StyledButton
    /**
     * Not set until setInteractor runs; a tap before that reads an uninitialized lateinit
     * property.
     */
    private lateinit var parentInteractor: ClaimsContract.ClaimsInteractor

    init {
        inflate(getContext(), R.layout.claims_retry_start_claim_widget, this)

        button = findViewById<StyledButton>(R.id.claims_retry_start_claim_button)
        button.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                (parentInteractor as ClaimsPresenter).retryStartClaim()
            }
        })
    }

    override fun attachTo(container: ViewGroup) {
        container.addView(this)
    }

    override fun disable() {
        button.isEnabled = false
    }

    override fun enable() {
        button.isEnabled = true
    }

    override fun isAdvanceable(): Boolean {
        // Always false, so this step never counts as one the flow can advance past.
        return false
    }

    override fun setInteractor(interactor: ClaimsContract.ClaimsInteractor) {
        this.parentInteractor = interactor
    }
}
