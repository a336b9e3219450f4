/*
 * Shows the confirmation screen after a claim is submitted: outside code fills the header and
 * instructions text and supplies the action string, state, conversation URL and interactor.
 * Tapping the survey button packs those three strings into a ChoiceRequest and hands it to the
 * interactor, cast to ClaimsPresenter. All four lateinit fields must be set before the first tap,
 * or reading them throws. Enable and disable affect only the survey button.
 */
package com.garnenex.inappclaims.ui.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.ui.ClaimsPresenter
import com.tmobile.techphd.R

class SubmissionConfirmationWidget : ScrollView, ClaimsContract.ClaimsWidget {

    private val header:         TextView
    private val instructions:   TextView
    private val surveyButton:   StyledButton
    private val surveyPrompt:   TextView

    private lateinit var parentInteractor: ClaimsContract.Interactor
    /**
     * These three strings are read only inside the survey button's click handler, so setting them
     * late is fine as long as it happens before the first tap.
     */
    private lateinit var state: String
    private lateinit var conversationUrl: String
    private lateinit var actionString: String

    fun setActionString(actionString: String) {
        this.actionString = actionString
    }

    fun setConversationUrl(url: String) {
        conversationUrl = url
    }

    fun setInstructions(text: String) {
        instructions.text = text
    }

    override fun setInteractor(interactor: ClaimsContract.Interactor) {
        this.parentInteractor = interactor
    }

    fun setPrompt(text: String) {
        header.text = text
    }

    fun setState(state: String) {
        this.state = state
    }

    override fun attachTo(container: ViewGroup) {
        container.addView(this)
    }

    override fun disable() {
        surveyButton.isEnabled = false
    }

    override fun enable() {
        surveyButton.isEnabled = true
    }

    /**
     * Returns false, so the screen reports that it needs nothing typed by the user.
     */
    override fun requiresInput() = false


    /**
     * The layout must be inflated into this view before the findViewById calls, which search this
     * view's own children.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.claims_submission_confirmation_widget, this)
        header = findViewById(R.id.claims_submitted_header)
        instructions = findViewById(R.id.claims_submitted_instructions)
        surveyButton = findViewById(R.id.claims_submitted_survey_button)
        surveyPrompt = findViewById(R.id.claims_submitted_survey_prompt)

        surveyButton.setOnClickListener {
            // The interactor is cast to ClaimsPresenter below, so the object given to
            // setInteractor must be a ClaimsPresenter or the tap throws ClassCastException.
            val presenter = parentInteractor
            // The request pairs the stored action string, wrapped as an ActionSource answer, with
            // the current state and conversation URL, all read at tap time.
            val choiceRequest = ClaimsContract.ChoiceRequest(
                ClaimsContract.Answer.ActionSource(actionString),
                state,
                conversationUrl
            )
            (presenter as ClaimsPresenter).submitChoice(choiceRequest)
        }
    }
}
