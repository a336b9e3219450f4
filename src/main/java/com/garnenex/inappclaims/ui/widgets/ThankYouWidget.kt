/*
 * Shows a closing thank-you screen with header and body text and a single button. Tapping the
 * button asks the interactor, as a ClaimsPresenter, to launch a review and passes a listener that
 * finishes the flow once that task completes. The interactor must be set, and must be a
 * ClaimsPresenter, before the button is tapped.
 */
package com.garnenex.inappclaims.ui.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.ui.ClaimsPresenter
import com.tmobile.techphd.R

class ThankYouWidget : ScrollView, ClaimsContract.ClaimsWidget {

    private val header:         TextView
    private val body:           TextView
    private val button:         StyledButton

    private lateinit var parentInteractor: ClaimsContract.Interactor


    fun setBody(text: String) {
        body.text = text
    }

    override fun setInteractor(interactor: ClaimsContract.Interactor) {
        this.parentInteractor = interactor
    }

    fun setPrompt(text: String) {
        header.text = text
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

    override fun requiresInput() = false


    /**
     * Inflates the layout into this view first so the three findViewById lookups below can resolve
     * its children.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.claims_thankyou_widget, this)

        header = findViewById(R.id.claims_thankyou_header)
        body = findViewById(R.id.claims_thankyou_body)
        button = findViewById(R.id.claims_thankyou_button)

        // The button stays tappable while the review runs unless outside code calls disable.
        button.setOnClickListener {
            (parentInteractor as ClaimsPresenter).launchReview(object : OnCompleteListener<Void> {
                // Play Core calls onComplete on both success and failure, and the task result is
                // never inspected, so finish runs in either case.
                override fun onComplete(task: Task<Void>) {
                    (parentInteractor as ClaimsPresenter).finish()
                }
            })
        }
    }
}
