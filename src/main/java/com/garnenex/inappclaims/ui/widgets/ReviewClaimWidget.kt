/*
 * Shows a claim summary: a deductible amount taken from the first choice and formatted as
 * currency, then one ReviewClaimListItemView row for each remaining choice. Submit sends the first
 * choice's action together with the state and the conversation url, and a second button asks the
 * presenter to call a specialist. setState and setConversationUrl must run before submit is
 * tapped, and setInteractor must run before either button is used, since the click handlers read
 * those lateinit fields.
 */
package com.garnenex.inappclaims.ui.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.formatting.ClaimTextFormatter
import com.garnenex.inappclaims.formatting.ClaimTextFormatterImpl
import com.garnenex.inappclaims.ui.ClaimsPresenter
import com.tmobile.techphd.R

class ReviewClaimWidget(context: Context) : LinearLayout(context), ClaimsContract.ClaimsWidget {
    private val promptView: StyledTextView
    private val deductibleCostView: TextView
    private val deductibleTitleView: StyledTextView
    private val submitButton: StyledButton
    private val callSpecialistButton: StyledButton
    private val defaultDeductibleType: String
    private val infoContainer: LinearLayout
    private val formatter: ClaimTextFormatter
    private lateinit var interactor: ClaimsContract.ClaimsInteractor
    private lateinit var conversationUrl: String
    private lateinit var state: String

    init {
        inflate(getContext(), R.layout.claims_review_claim_widget, this)

        promptView = findViewById<StyledTextView>(R.id.claims_review_claim_prompt)
        deductibleCostView = findViewById<TextView>(R.id.claims_review_claim_deductible_cost)
        deductibleTitleView = findViewById<StyledTextView>(R.id.claims_review_claim_deductible_title)
        // Used as the deductible label when setDeductibleType gets null.
        defaultDeductibleType = context.getString(R.string.deductible_for_accidental_damage)
        infoContainer = findViewById<LinearLayout>(R.id.review_claim_info_container)
        submitButton = findViewById<StyledButton>(R.id.claims_review_claim_submit_button)
        callSpecialistButton = findViewById<StyledButton>(R.id.claims_review_claim_call_specialist_button)
        formatter = ClaimTextFormatterImpl()
    }

    override fun attachTo(container: ViewGroup) {
        container.addView(this)
    }

    override fun disable() {
        submitButton.isEnabled = false
    }

    override fun enable() {
        submitButton.isEnabled = true
    }

    override fun isAdvanceable(): Boolean {
        return true
    }

    fun setChoices(choices: List<ClaimsContract.ChoiceData>) {
        // The first choice carries the deductible, the rest are listed as claim details
        val title = choices.first().title
        deductibleCostView.text = (formatter as ClaimTextFormatterImpl).currencyOf(title)

        // For four choices this adds three rows; each call appends rows and does not remove
        // earlier ones.
        val items = choices.drop(1)
        items.forEach {
            val itemView = ReviewClaimListItemView(getContext())
            itemView.setTitle(it.title)
            itemView.setAdditionalInfo(it.body)
            infoContainer.addView(itemView)
            if (it == items.last()) {
                itemView.setBottomSeparatorVisibility(GONE)
            }
        }

        // The listener keeps the choices list but reads state and conversationUrl when tapped; a
        // null action is sent as an empty string.
        submitButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val choiceAnswer = ClaimsContract.ChoiceRequest(
                    ClaimsContract.Answer.ActionSource(choices.first().action ?: ""),
                    state,
                    conversationUrl
                )
                (interactor as ClaimsPresenter).submitChoice(choiceAnswer)
            }
        })
    }

    fun setConversationUrl(conversationUrl: String?) {
        // A null url is stored as an empty string for the submit request.
        this.conversationUrl = conversationUrl ?: ""
    }

    fun setDeductibleType(type: String?) {
        deductibleTitleView.text = type ?: defaultDeductibleType
    }

    override fun setInteractor(interactor: ClaimsContract.ClaimsInteractor) {
        this.interactor = interactor

        // This listener is attached here rather than in init because it needs the interactor.
        callSpecialistButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (this@ReviewClaimWidget.interactor as ClaimsPresenter).callSpecialist()
            }
        })
    }

    fun setPrompt(prompt: String) {
        promptView.text = prompt
    }

    fun setState(state: String?) {
        this.state = state ?: ""
    }
}
