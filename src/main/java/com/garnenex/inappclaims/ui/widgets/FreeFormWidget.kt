/*
 * Collects one line of free text, such as an email or a number, and submits it to the claims
 * presenter as a free-form answer. After every edit, a validator chosen by setKeyboardType decides
 * whether the submit button is enabled. The widget starts with the standard validator and the
 * button off. The caller must set the interactor, state and conversation URL before submit runs,
 * because those fields are lateinit.
 */
package com.garnenex.inappclaims.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.ClaimsContract.Answer
import com.garnenex.inappclaims.ClaimsContract.ChoiceRequest
import com.garnenex.inappclaims.validation.EmailValidator
import com.garnenex.inappclaims.validation.InputValidator
import com.garnenex.inappclaims.validation.StandardValidator
import com.garnenex.inappclaims.ui.ClaimsPresenter
import com.tmobile.techphd.R

class FreeFormWidget(context: Context) : FrameLayout(context), ClaimsContract.ClaimsWidget {

    private val promptText: TextView
    private val submitButton: StyledButton
    private val editText: EditText
    /**
     * Replaced by setKeyboardType; the text watcher reads this field on each edit, so a swapped
     * validator takes effect from the next change.
     */
    private var validator: InputValidator
    private lateinit var interactor: ClaimsContract.ClaimsInteractor
    private lateinit var conversationUrl: String
    private lateinit var state: String

    init {

        View.inflate(context, R.layout.claims_free_form_widget, this)

        promptText = findViewById(R.id.claims_free_form_prompt_text)
        submitButton = findViewById(R.id.claims_free_form_submit_button)
        editText = findViewById(R.id.claims_free_form_edit_text)
        // The field is left enabled after the toggle, and its current text is what submit sends.
        submitButton.setOnClickListener {
            editText.isEnabled = false
            editText.isEnabled = true
            submit()
        }
        submitButton.isEnabled = false
        validator = StandardValidator()
        // Runs after each edit with the full current text; the validator's boolean result directly
        // sets whether the button is enabled.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val enable = validator.validate(editable.toString())
                submitButton.isEnabled = enable
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nop
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nop
            }
        })
    }

    override fun addTo(container: ViewGroup) {
        container.addView(this)
    }

    fun setConversationUrl(conversationUrl: String?) {
        this.conversationUrl = conversationUrl ?: ""
    }

    override fun setInteractor(interactor: ClaimsContract.ClaimsInteractor) {
        this.interactor = interactor
    }

    /**
     * Sets the input type and the validator together: Email pairs an email keyboard with
     * EmailValidator, while Standard and Number both use StandardValidator. Any other value
     * changes neither. The button is not rechecked here, so existing text is judged by the new
     * validator only on its next edit.
     */
    fun setKeyboardType(keyboardType: KeyboardType) {
        when (keyboardType) {
            KeyboardType.Standard -> {
                editText.inputType = InputType.TYPE_CLASS_TEXT
                validator = StandardValidator()
            }
            KeyboardType.Email -> {
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                validator = EmailValidator()
            }
            KeyboardType.Number -> {
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                validator = StandardValidator()
            }
            else -> {
                // nop
            }
        }
    }

    fun setPrompt(prompt: String) {
        promptText.text = prompt
    }

    fun setState(state: String?) {
        this.state = state ?: ""
    }

    override fun disable() {
        submitButton.isEnabled = false
        editText.isEnabled = false
    }

    override fun enable() {
        // Enables the button directly without running the validator.
        submitButton.isEnabled = true
        editText.isEnabled = true
    }

    fun submit() {
        val answer = Answer.FreeFormAnswer(editText.text.toString())
        // Sends the text as typed, without trimming; the cast throws ClassCastException if the
        // interactor is not a ClaimsPresenter.
        val request = ChoiceRequest(answer = answer, state = state, conversationUrl = conversationUrl)
        (interactor as ClaimsPresenter).submit(request)
    }

    override fun isReady(): Boolean {
        return true
    }
}
