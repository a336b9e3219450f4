/*
 * Implements a credit card entry form whose five text fields report each edit to a
 * PaymentInteractor through text watchers. When a field loses focus it is marked touched and the
 * interactor is asked to validate. The interactor pushes values back through the setters, which
 * mute that field's watcher while writing, and pushes error messages, which appear only on touched
 * fields. The submit button starts disabled, changes only through setSubmitButtonEnabled, and
 * calls submit on the interactor. The interactor must be assigned before any edit, focus change or
 * click, because every listener reads it when it fires.
 */
package com.garnenex.inappclaims.ui.widgets.payment

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.garnenex.common.text.TextWatcherAdapter
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.tmobile.techphd.R

class PaymentWidgetView(context: Context) : LinearLayout(context) {
    /**
     * Read lazily by every watcher and listener lambda, so the view can be built before this is
     * assigned.
     */
    lateinit var interactor: PaymentInteractor

    // Error messages are shown for a field only after it has lost focus once
    private var firstNameTouched:   Boolean = false
    private var lastNameTouched:    Boolean = false
    private var cardNumberTouched:  Boolean = false
    private var expirationTouched:  Boolean = false
    private var cvvTouched:         Boolean = false

    /**
     * Kotlin runs init blocks and property initializers in source order, so this inflate must come
     * before the findViewById initializers below or they would find nothing.
     */
    init {
        View.inflate(context, R.layout.claims_credit_card_entry, this)
    }

    private val prompt:             StyledTextView  = findViewById(R.id.claims_credit_card_entry_prompt)
    private val firstNameField:     EditText        = findViewById(R.id.claims_credit_card_first_name)
    private val lastNameField:      EditText        = findViewById(R.id.claims_credit_card_last_name)
    private val cardNumberField:    EditText        = findViewById(R.id.claims_credit_card_number)
    private val expirationField:    EditText        = findViewById(R.id.claims_credit_card_expiration)
    private val cvvField:           EditText        = findViewById(R.id.claims_credit_card_cvv)

    /**
     * Each watcher is kept in a field so the setters can remove and re-add the exact same
     * instance.
     */
    private val firstNameWatcher                    = TextWatcherAdapter { interactor.onFirstNameChanged(it) }
    private val lastNameWatcher                     = TextWatcherAdapter { interactor.onLastNameChanged(it) }
    private val cardNumberWatcher                   = TextWatcherAdapter { interactor.onCardNumberChanged(it) }
    private val expirationWatcher                   = TextWatcherAdapter { interactor.onExpirationDateChanged(it) }
    private val cvvWatcher                          = TextWatcherAdapter { interactor.onCvvChanged(it) }

    private val submitButton:       StyledButton    = findViewById(R.id.claims_payment_widget_submit_button)

    /**
     * Used only by enableFields and disableFields, so the submit button is not included and keeps
     * its own state.
     */
    private val fields = mutableListOf(
        firstNameField,
        lastNameField,
        cardNumberField,
        expirationField,
        cvvField
    )

    init {
        // Stays disabled until the interactor calls setSubmitButtonEnabled(true).
        submitButton.isEnabled = false

        firstNameField   .addTextChangedListener(firstNameWatcher)
        lastNameField    .addTextChangedListener(lastNameWatcher)
        cardNumberField  .addTextChangedListener(cardNumberWatcher)
        expirationField  .addTextChangedListener(expirationWatcher)
        cvvField         .addTextChangedListener(cvvWatcher)

        // The touched flag is set before validate runs, so an error message set during that
        // validation is not blocked by the touched check.
        firstNameField   .setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) { firstNameTouched = true ; interactor.validate() } }
        lastNameField    .setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) { lastNameTouched = true ; interactor.validate() } }
        cardNumberField  .setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) { cardNumberTouched = true ; interactor.validate() } }
        expirationField  .setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) { expirationTouched = true ; interactor.validate() } }
        cvvField         .setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) { cvvTouched = true ; interactor.validate() } }

        submitButton.setOnClickListener { interactor.submit() }
    }

    /**
     * The watcher is detached while the text is replaced so that text written by the interactor is
     * not reported back to it as a user edit, which could loop.
     */
    fun setCreditCardCVV(text: String) {
        cvvField.removeTextChangedListener(cvvWatcher)
        val editable = cvvField.text
        // Replacing the whole range inside the existing Editable changes the text in place rather
        // than assigning a new buffer.
        editable.replace(0, editable.length, text)
        cvvField.addTextChangedListener(cvvWatcher)
    }

    fun setCreditCardCVVErrorMsg(cvvErrorMsg: String?) {
        // Example: a CVV error arriving before the field has ever lost focus is ignored, and after
        // the first blur the next call shows it. A null message clears the error, and an equal
        // message is skipped so the error popup is not redrawn.
        if (cvvTouched && cvvErrorMsg != cvvField.error) {
            cvvField.error = cvvErrorMsg
        }
    }

    fun setCreditCardExpirationDate(text: String) {
        expirationField.removeTextChangedListener(expirationWatcher)
        val editable = expirationField.text
        editable.replace(0, editable.length, text)
        expirationField.addTextChangedListener(expirationWatcher)
    }

    fun setCreditCardExpirationDateErrorMsg(expirationDateErrorMsg: String?) {
        if (expirationTouched && expirationDateErrorMsg != expirationField.error) {
            expirationField.error = expirationDateErrorMsg
        }
    }

    fun setCreditCardNumber(text: String) {
        cardNumberField.removeTextChangedListener(cardNumberWatcher)
        val editable = cardNumberField.text
        editable.replace(0, editable.length, text)
        cardNumberField.addTextChangedListener(cardNumberWatcher)
    }

    fun setCreditCardNumberErrorMsg(creditCardErrorMsg: String?) {
        if (cardNumberTouched && creditCardErrorMsg != cardNumberField.error) {
            cardNumberField.error = creditCardErrorMsg
        }
    }

    fun setFirstName(text: String) {
        firstNameField.removeTextChangedListener(firstNameWatcher)
        val editable = firstNameField.text
        editable.replace(0, editable.length, text)
        firstNameField.addTextChangedListener(firstNameWatcher)
    }

    fun setFirstNameErrorMsg(firstNameErrorMsg: String?) {
        if (firstNameTouched && firstNameErrorMsg != firstNameField.error) {
            firstNameField.error = firstNameErrorMsg
        }
    }

    fun setLastName(text: String) {
        lastNameField.removeTextChangedListener(lastNameWatcher)
        val editable = lastNameField.text
        editable.replace(0, editable.length, text)
        lastNameField.addTextChangedListener(lastNameWatcher)
    }

    fun setLastNameErrorMsg(lastNameErrorMsg: String?) {
        if (lastNameTouched && lastNameErrorMsg != lastNameField.error) {
            lastNameField.error = lastNameErrorMsg
        }
    }

    fun setPrompt(prompt: String) {
        this.prompt.text = prompt
    }

    /**
     * Driven by the interactor, typically after validation, and independent of enableFields and
     * disableFields.
     */
    fun setSubmitButtonEnabled(enabled: Boolean) {
        submitButton.isEnabled = enabled
    }

    /**
     * Locks only the five text fields. The submit button must be turned off separately through
     * setSubmitButtonEnabled.
     */
    fun disableFields() {
        fields.forEach { it.isEnabled = false }
    }

    fun enableFields() {
        fields.forEach { it.isEnabled = true }
    }
}
