/*
 * Lets the user pick a calendar date and submits it to the claims presenter as a date answer. The
 * submit button is wired in the constructor and, unlike in the text widgets, starts enabled.
 * setInteractor, setState and setConversationUrl must all run before the first click, because
 * submit reads those lateinit fields.
 */
package com.garnenex.inappclaims.ui.widgets

import android.content.Context
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.ClaimsContract.Answer
import com.garnenex.inappclaims.ClaimsContract.ChoiceRequest
import com.garnenex.inappclaims.ui.ClaimsPresenter
import com.tmobile.techphd.R

class DatePickerWidget(context: Context) : FrameLayout(context), ClaimsContract.ClaimsWidget {

    private val promptText: StyledTextView
    private val datePicker: DatePicker
    private val submitButton: StyledButton
    private lateinit var interactor: ClaimsContract.ClaimsInteractor
    private lateinit var conversationUrl: String
    /**
     * A null from setState or setConversationUrl is stored as an empty string.
     */
    private lateinit var state: String

    init {

        inflate(context, R.layout.claims_date_picker_widget, this)
        promptText = findViewById(R.id.claims_next_prompt_text)
        datePicker = findViewById(R.id.claims_date_picker)
        submitButton = findViewById(R.id.claims_next_question_button)
        submitButton.setOnClickListener { submit() }
    }

    override fun addTo(container: ViewGroup) {
        container.addView(this)
    }

    override fun disable() {
        submitButton.isEnabled = false
        datePicker.isEnabled = false
    }

    override fun enable() {
        submitButton.isEnabled = true
        datePicker.isEnabled = true
    }

    fun setConversationUrl(conversationUrl: String?) {
        this.conversationUrl = conversationUrl ?: ""
    }

    override fun setInteractor(interactor: ClaimsContract.ClaimsInteractor) {
        this.interactor = interactor
    }

    fun setPrompt(prompt: String) {
        promptText.text = prompt
    }

    fun setState(state: String?) {
        this.state = state ?: ""
    }

    fun submit() {
        // DatePicker months are zero-based, so adding one sends a value from 1 to 12; picking
        // March gives month 2, which is sent as 3. Day and year pass through unchanged, and no
        // text is attached.
        val answer = Answer.DateAnswer(month = datePicker.month + 1,
                day = datePicker.dayOfMonth,
                year = datePicker.year,
                text = null)
        // The cast throws ClassCastException if the interactor is not a ClaimsPresenter.
        val request = ChoiceRequest(answer = answer, state = state, conversationUrl = conversationUrl)
        (interactor as ClaimsPresenter).submit(request)

    }

    override fun isReady(): Boolean {
        return true
    }
}
