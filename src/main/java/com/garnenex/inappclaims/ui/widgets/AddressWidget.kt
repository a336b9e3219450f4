/*
 * Collects a postal address in five text fields and sends it to the claims presenter as an address
 * answer. The constructor inflates the layout and starts the submit button disabled. It also
 * attaches one shared text watcher to the four required fields, so every edit reruns
 * updateSubmitState. Before the button is clicked, the caller must have set the interactor, state
 * and conversation URL, because submit reads those lateinit fields. enable and disable switch all
 * five fields and the button together.
 */
package com.garnenex.inappclaims.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.ClaimsContract.Answer
import com.garnenex.inappclaims.ClaimsContract.ChoiceRequest
import com.garnenex.inappclaims.ui.ClaimsPresenter
import com.tmobile.techphd.R

class AddressWidget(context: Context) : LinearLayout(context), ClaimsContract.ClaimsWidget {

    private val promptText: TextView
    private val submitButton: StyledButton
    private val firstAddressField: EditText
    private val secondAddressField: EditText
    private val cityField: EditText
    private val zipField: EditText
    private val stateField: EditText
    /**
     * Holds all five fields, including the optional second line, so enable and disable can switch
     * them as a group.
     */
    private val addressFields: List<EditText>
    private lateinit var interactor: ClaimsContract.ClaimsInteractor
    /**
     * A null passed to setConversationUrl or setState is stored as an empty string; reading either
     * field before its setter runs throws UninitializedPropertyAccessException.
     */
    private lateinit var conversationUrl: String
    private lateinit var state: String

    init {

        orientation = VERTICAL

        View.inflate(context, R.layout.claims_address_widget, this)

        promptText = findViewById(R.id.claims_address_prompt_text)
        submitButton = findViewById(R.id.claims_address_submit_button)
        submitButton.setOnClickListener { l -> submit() }

        firstAddressField = findViewById(R.id.claims_first_address_edit_text)
        secondAddressField = findViewById(R.id.claims_second_address_edit_text)
        cityField = findViewById(R.id.claims_city_edit_text)
        zipField = findViewById(R.id.claims_zip_edit_text)
        stateField = findViewById(R.id.claims_state_edit_text)

        addressFields = listOf(firstAddressField, secondAddressField, cityField, zipField, stateField)

        // Starts off because every field is empty; the watcher turns it on once the required
        // fields hold text.
        submitButton.isEnabled = false

        // One watcher instance is shared by all watched fields; it ignores which field changed and
        // rechecks every required field.
        val textChangedListener = CallbackTextWatcher {
            updateSubmitState()
        }
        // The second address line gets no watcher because it is optional and takes no part in the
        // check.
        listOf(firstAddressField,
               cityField,
               zipField,
               stateField).forEach { field ->
            field.addTextChangedListener(textChangedListener)
        }
    }

    override fun addTo(container: ViewGroup) {
        container.addView(this)
    }

    override fun disable() {
        submitButton.isEnabled = false
        addressFields.forEach { field ->
            field.isEnabled = false
        }
    }

    override fun enable() {
        // Sets the button on directly; updateSubmitState runs again only on the next edit to a
        // watched field.
        submitButton.isEnabled = true
        addressFields.forEach { field ->
            field.isEnabled = true
        }
    }

    /**
     * Submit is allowed only when the first line, city, state and zip each hold at least one
     * character. For example, with zip empty, all returns false and the button stays off.
     * Whitespace counts as text.
     */
    fun updateSubmitState() {
        submitButton.isEnabled = listOf(firstAddressField,
                                        cityField,
                                        stateField,
                                        zipField).all { f -> f.text.isNotEmpty() }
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
        val interactor = this.interactor
        val answer = Answer.AddressAnswer(addressLine1 = firstAddressField.text.toString(),
                                          addressLine2 = secondAddressField.text.toString(),
                                          city = cityField.text.toString(),
                                          state = stateField.text.toString(),
                                          zipCode = zipField.text.toString())
        // The interactor must be a ClaimsPresenter, or the cast throws ClassCastException.
        val request = ChoiceRequest(answer = answer, state = state, conversationUrl = conversationUrl)
        (interactor as ClaimsPresenter).submit(request)
    }

    /**
     * Adapts TextWatcher to a lambda and runs the callback only after each change has been
     * applied, so the field's text is already updated when it is read.
     */
    class CallbackTextWatcher(private val callback: () -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // nop
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // nop
        }

        override fun afterTextChanged(editable: Editable?) {
            callback()
        }
    }

    override fun isReady(): Boolean {
        return true
    }
}
