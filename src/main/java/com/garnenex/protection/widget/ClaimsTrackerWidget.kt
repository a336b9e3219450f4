/*
 * Shows the current claim tracker state either as a card with icon, title and description or, in
 * button mode, as a single button shown only when a claim can be filed. Construction inflates the
 * layout, reads an optional initial state and display mode from XML attributes, injects the use
 * case and account gateway, then renders that initial state. loadState asks the use case for the
 * current state and hands it, or an ERROR state on failure, to updateState, which redraws the
 * views and records currentState. Clicks on card or button are routed by currentState to a retry,
 * the verification request screen or the tracker detail fragment.
 */
package com.garnenex.protection.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.garnenex.GarneNexApplication
import com.garnenex.account.gateway.AccountInfoGateway
import com.garnenex.account.gateway.AccountInfo
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledShimmerLayout
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.usecase.UseCaseError
import com.garnenex.usecase.UseCaseSuccess
import com.garnenex.protection.di.ClaimsTrackerModule
import com.garnenex.protection.usecase.ClaimsTrackerUseCase
import com.garnenex.protection.usecase.ClaimsTrackerUseCaseImpl
import com.garnenex.protection.entities.ClaimsTrackerState
import com.garnenex.protection.widget.fragment.ui.ClaimsTrackerFragment
import com.garnenex.verification.request.VerificationRequestActivity
import javax.inject.Inject
import com.tmobile.techphd.R
import com.dev.mobiledefense.R as StyleR

/**
 * Claims tracker widget.
 * Displays a different view according to the app's [ClaimsTrackerState].
 */
class ClaimsTrackerWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Ordinals matter here: the XML attribute at index 0 and the fragment's "state_ordinal"
     * argument both carry a CardState by position, so reordering entries changes what those
     * integers select.
     */
    enum class CardState {
        DEFAULT, ERROR, FILE_CLAIM, CLAIM_SUBMITTED, CLAIM_APPROVED, CLAIM_DENIED, DEVICE_SHIPPED, MORE_INFO_NEEDED
    }

    /**
     * Ordinal 0 is CARD and 1 is BUTTON, matching the integer read from attribute index 1.
     */
    enum class DisplayMode {
        CARD, BUTTON
    }

    /**
     * Filled by the inject call in init, so it is not available before construction finishes;
     * loadState is its only reader.
     */
    @Inject
    lateinit var claimsTrackerWidgetUseCase: ClaimsTrackerUseCase

    /**
     * Read only when opening the tracker fragment, to supply the claim number argument.
     */
    @Inject
    lateinit var accountInfoGateway: AccountInfoGateway

    /**
     * Both start-up defaults are declared above init so they are already initialized when init
     * copies them; attribute values may override those copies.
     */
    private val defaultState = ClaimsTrackerState(CardState.DEFAULT, null, null)
    private val defaultMode = DisplayMode.CARD

    /**
     * onWidgetClicked branches on currentState, which changes only at the end of updateState.
     */
    private var currentState = defaultState
    private var displayMode = defaultMode

    /**
     * Each view is looked up on first access; init inflates the layout before updateState touches
     * any of them, and these lazy delegates are declared above init so they exist by then.
     */
    private val iconView: ImageView by lazy {
        findViewById<ImageView>(R.id.claims_tracker_widget_card_icon)
    }
    private val titleView: StyledTextView by lazy {
        findViewById<StyledTextView>(R.id.claims_tracker_widget_card_title)
    }
    private val descriptionView: StyledTextView by lazy {
        findViewById<StyledTextView>(R.id.claims_tracker_widget_card_description)
    }
    private val cardLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.claims_tracker_widget_card)
    }
    private val shimmerLayout: StyledShimmerLayout by lazy {
        findViewById<StyledShimmerLayout>(R.id.claims_tracker_card_shimmer_layout)
    }
    private val buttonView: StyledButton by lazy {
        findViewById<StyledButton>(R.id.claims_tracker_widget_button)
    }

    init {
        inflate(context, R.layout.claims_tracker_widget, this)

        // Local copies shadow the fields, so the displayMode field stays at CARD until the
        // attribute value is applied further down.
        var defaultState = defaultState
        var displayMode = defaultMode
        // Attributes are read only when attrs is non-null; the use case and gateway are always
        // injected.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, StyleR.styleable.ClaimsTrackerWidget, defStyleAttr, 0)
            // Index 0: initial card state, index 1: display mode
            val defaultStateOrdinal = attributes.getInt(0, -1)
            if (defaultStateOrdinal != -1) {
                defaultState = ClaimsTrackerState(CardState.values()[defaultStateOrdinal], null, null)
            }

            // Same scheme for the mode: 0 selects CARD and 1 selects BUTTON.
            val displayModeValue = attributes.getInt(1, -1)
            if (displayModeValue != -1) {
                displayMode = DisplayMode.values()[displayModeValue]
            }
            // The TypedArray goes back to the pool once both values are read and must not be used
            // after this.
            attributes.recycle()
        }
        (GarneNexApplication.requireDependencies() as ApplicationComponent)
            .plus(ClaimsTrackerModule())
            .inject(this)
        // The mode must be set before updateState, because updateDisplayMode reads this field
        // while rendering.
        this.displayMode = displayMode
        updateState(defaultState)
        // Both views share one handler, so a click reaches onWidgetClicked from whichever of them
        // is visible.
        cardLayout.setOnClickListener { onWidgetClicked() }
        buttonView.setOnClickListener { onWidgetClicked() }
    }

    private fun showDescription(description: String) {
        descriptionView.text = description
        descriptionView.visibility = View.VISIBLE
    }

    private fun showTitle(title: String) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    private fun showIcon(@DrawableRes icon: Int) {
        iconView.visibility = View.VISIBLE
        iconView.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    /**
     * Each branch fills icon, title and description, sets the shimmer, then applies the display
     * mode for the new card state; the state is stored only after the views are updated.
     */
    private fun updateState(newState: ClaimsTrackerState) {
        when (newState.cardState) {
            CardState.DEFAULT -> {
                // DEFAULT is the only state that leaves the shimmer animating, with the error icon
                // and texts placed under it; every other branch turns it off.
                shimmerLayout.setState(StyledShimmerLayout.ShimmerState.ANIMATING)
                showIcon(R.drawable.ic_claims_tracker_error)
                showTitle(context.getString(R.string.claims_tracker_error_title))
                showDescription(context.getString(R.string.claims_tracker_error_description))
                updateDisplayMode(newState.cardState)
            }
            CardState.FILE_CLAIM -> {
                showIcon(R.drawable.ic_claims_tracker_damaged_or_broken_device)
                showTitle(context.getString(R.string.claims_tracker_file_a_claim_title))
                showDescription(context.getString(R.string.claims_tracker_file_a_claim_description))
                shimmerLayout.setState(StyledShimmerLayout.ShimmerState.OFF)
                updateDisplayMode(newState.cardState)
            }
            CardState.ERROR -> {
                showIcon(R.drawable.ic_claims_tracker_error)
                showTitle(context.getString(R.string.claims_tracker_error_title))
                showDescription(context.getString(R.string.claims_tracker_error_description))
                shimmerLayout.setState(StyledShimmerLayout.ShimmerState.OFF)
                updateDisplayMode(newState.cardState)
            }
            CardState.CLAIM_SUBMITTED -> {
                showIcon(R.drawable.ic_claims_tracker_filed_claim)
                showTitle(context.getString(R.string.claims_tracker_claim_filed_title))
                showDescription(context.getString(R.string.claims_tracker_claim_filed_card_description))
                shimmerLayout.setState(StyledShimmerLayout.ShimmerState.OFF)
                updateDisplayMode(newState.cardState)
            }
            CardState.CLAIM_APPROVED -> {
                showIcon(R.drawable.ic_claims_tracker_claim_approved)
                showTitle(context.getString(R.string.claims_tracker_claim_approved_card_title))
                showDescription(context.getString(R.string.claims_tracker_claim_approved_card_description))
                shimmerLayout.setState(StyledShimmerLayout.ShimmerState.OFF)
                updateDisplayMode(newState.cardState)
            }
            CardState.CLAIM_DENIED -> {
                showIcon(R.drawable.ic_claims_tracker_claim_denied)
                showTitle(context.getString(R.string.claims_tracker_claim_denied_card_title))
                showDescription(context.getString(R.string.claims_tracker_claim_denied_card_description))
                shimmerLayout.setState(StyledShimmerLayout.ShimmerState.OFF)
                updateDisplayMode(newState.cardState)
            }
            CardState.DEVICE_SHIPPED -> {
                showIcon(R.drawable.ic_claims_tracker_device_shipped)
                showTitle(context.getString(R.string.claims_tracker_device_shipped_card_title))
                showDescription(context.getString(R.string.claims_tracker_device_shipped_card_description))
                shimmerLayout.setState(StyledShimmerLayout.ShimmerState.OFF)
                updateDisplayMode(newState.cardState)
            }
            CardState.MORE_INFO_NEEDED -> {
                showIcon(R.drawable.ic_claims_tracker_more_info_needed)
                showTitle(context.getString(R.string.claims_tracker_more_info_needed_card_title))
                showDescription(context.getString(R.string.claims_tracker_more_info_needed_card_description))
                shimmerLayout.setState(StyledShimmerLayout.ShimmerState.OFF)
                updateDisplayMode(newState.cardState)
            }
        }
        currentState = newState
        invalidate()
    }

    /**
     * In CARD mode the card is always shown and the button hidden. In BUTTON mode the card is
     * hidden and the button appears only for FILE_CLAIM, so any other state leaves neither view
     * visible.
     */
    private fun updateDisplayMode(cardState: CardState) {
        when (displayMode) {
            DisplayMode.CARD -> {
                buttonView.visibility = View.GONE
                cardLayout.visibility = View.VISIBLE
            }
            DisplayMode.BUTTON -> {
                if (cardState == CardState.FILE_CLAIM) {
                    buttonView.visibility = View.VISIBLE
                } else {
                    buttonView.visibility = View.GONE
                }
                cardLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Public entry point for fetching: the callback maps success to the returned state and any
     * error to a bare ERROR state, then renders it. Tapping the widget while in ERROR calls this
     * again as a retry.
     */
    fun loadState() {
        (claimsTrackerWidgetUseCase as ClaimsTrackerUseCaseImpl).execute { getResult ->
            val newState = when (getResult) {
                is UseCaseSuccess -> getResult.value
                is UseCaseError -> ClaimsTrackerState(CardState.ERROR, null, null)
            }
            updateState(newState)
        }
    }

    companion object {

        /**
         * A private extension in the companion, called with the widget as receiver from both click
         * listeners.
         */
        private fun ClaimsTrackerWidget.onWidgetClicked() {
            // DEFAULT is not listed and falls to the empty else branch, so taps in that state are
            // ignored.
            when (currentState.cardState) {
                CardState.ERROR -> loadState()
                // If the context is not an AppCompatActivity, the click does nothing.
                CardState.FILE_CLAIM -> {
                    (context as? AppCompatActivity)?.let { activity ->
                        Intent(activity, VerificationRequestActivity::class.java).also {
                            activity.startActivity(it)
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        }
                    }
                }
                CardState.CLAIM_APPROVED, CardState.CLAIM_DENIED, CardState.CLAIM_SUBMITTED,
                CardState.DEVICE_SHIPPED, CardState.MORE_INFO_NEEDED -> {
                    // The fragment receives the card state as its ordinal, the shipping URL, which
                    // may be null, and the claim number from the account info.
                    val claimsTrackerFragment = ClaimsTrackerFragment().apply {
                        arguments = Bundle().apply {
                            putInt("state_ordinal", currentState.cardState.ordinal)
                            putString("state_shipping_url", currentState.shippingUrl)
                            putString("state_claim_number", (this@onWidgetClicked.accountInfoGateway as AccountInfo).claimNumber)
                        }
                    }
                    (context as? AppCompatActivity)?.let { activity ->
                        val homeFragment = activity.supportFragmentManager?.findFragmentByTag("home_fragment_tag")
                        // The fragment replaces the content of the home fragment's child host and
                        // is added to the back stack, so Back returns to the previous content; if
                        // no fragment has the tag home_fragment_tag, nothing happens.
                        homeFragment?.apply {
                            childFragmentManager.beginTransaction().run {
                                addToBackStack(null)
                                replace(R.id.content_fragment_host, claimsTrackerFragment, "protection_host_tag")
                                commit()
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
