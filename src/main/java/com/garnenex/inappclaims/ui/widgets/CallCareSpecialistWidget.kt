/*
 * Shows a fixed screen with a single next button that advances the claims flow without sending an
 * answer. The button is wired only in setInteractor, so clicks do nothing until that is called.
 * enable and disable have no effect, and isReady reports false.
 */
package com.garnenex.inappclaims.ui.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.ui.ClaimsPresenter
import com.tmobile.techphd.R

class CallCareSpecialistWidget(context: Context) : ScrollView(context), ClaimsContract.ClaimsWidget {

    private val nextButton: StyledButton

    init {
        View.inflate(context, R.layout.claims_call_care_specialist_widget, this)

        nextButton = findViewById(R.id.claims_call_care_specialist_next_button)
    }

    override fun addTo(container: ViewGroup) {
        container.addView(this)
    }

    override fun setInteractor(interactor: ClaimsContract.ClaimsInteractor) {
        nextButton.setOnClickListener(InteractorClickListener(interactor))
    }

    override fun disable() {
        // nop
    }

    override fun enable() {
        // nop
    }

    override fun isReady(): Boolean {
        return false
    }

    /**
     * Casts the interactor to ClaimsPresenter on each click, which throws ClassCastException if it
     * is another type.
     */
    private class InteractorClickListener(private val interactor: ClaimsContract.ClaimsInteractor) : View.OnClickListener {
        override fun onClick(view: View) {
            (interactor as ClaimsPresenter).next()
        }
    }
}
