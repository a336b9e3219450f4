/*
 * Renders one step of a claim's progress as a vertical card. For each State passed to setState it
 * fills in the title, progress image and description, then shows or hides the extras text,
 * divider, acknowledge button, dismiss-error text and shipping row. Taps on the call-care button,
 * shipping row and acknowledge button go to interactor, which is cast to ClaimsTrackerInteractor
 * when the tap happens. A null shippingUrl keeps the shipping row hidden, and a null claimNumber
 * keeps the acknowledge button from becoming clickable. sendTrackingEvent reports a separate event
 * for two of the states.
 */
package com.garnenex.protection.widget.fragment.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.garnenex.core.review.event.TrackingEvent
import com.garnenex.core.review.wrapper.ReviewManagerWrapper
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.protection.widget.fragment.ui.ClaimsTrackerView.State
import com.tmobile.techphd.R

/**
 * The constructor needs shippingUrl and claimNumber as well as a Context, so this view can only be
 * created in code and cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ClaimsTrackerViewImpl(context: Context, private val shippingUrl: String?, private val claimNumber: String?) : LinearLayout(context), ClaimsTrackerView {

    /**
     * Click listeners read this only when a tap happens, so it must be assigned before the user
     * can tap anything. An unset value throws UninitializedPropertyAccessException. A presenter
     * that is not a ClaimsTrackerInteractor throws ClassCastException at the cast.
     */
    override lateinit var interactor: ClaimsTrackerPresenter

    /**
     * Each child lookup runs once, on first access, and its result is cached. init inflates the
     * layout before it touches any of these, so every lookup searches the inflated children.
     */
    private val titleView by lazy {
        findViewById<StyledTextView>(R.id.claims_tracker_view_title)
    }

    private val imageView by lazy {
        findViewById<ImageView>(R.id.claims_tracker_view_image)
    }

    private val descriptionView by lazy {
        findViewById<StyledTextView>(R.id.claims_tracker_view_description)
    }

    private val extrasTextView by lazy {
        findViewById<StyledTextView>(R.id.deductible_details_extras)
    }

    private val extrasDividerView by lazy {
        findViewById<View>(R.id.claims_tracker_extras_text_divider)
    }

    private val shippingInfoLayout by lazy {
        findViewById<View>(R.id.shipping_url_layout)
    }

    private val callCareButton by lazy {
        findViewById<StyledButton>(R.id.claims_tracker_call_care_specialist_button)
    }

    private val acknowledgeButton by lazy {
        findViewById<StyledButton>(R.id.claims_tracker_acknowledge_state_button)
    }

    private val dismissErrorView by lazy {
        findViewById<StyledTextView>(R.id.claims_tracker_dismiss_error)
    }

    init {
        // The layout is attached to this view as its parent. This must happen before the lazy
        // lookups below run.
        inflate(context, R.layout.claims_tracker_view, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        orientation = VERTICAL
        // The content layer is null, and the white ColorDrawable acts only as the mask. The row
        // therefore has no fill of its own, and the ripple_dark ripple is drawn only inside the
        // row's bounds when it is pressed.
        shippingInfoLayout.background = RippleDrawable(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_dark)),
            null,
            ColorDrawable(ContextCompat.getColor(context, R.color.white))
        )

        // This listener is set once and stays active in every state, because no setState branch
        // changes or hides this button.
        callCareButton.setOnClickListener { (interactor as ClaimsTrackerInteractor).callCareSpecialist() }
    }

    private fun setProgressImage(@DrawableRes drawableRes: Int) {
        // The drawable becomes the view's background, not its image source.
        imageView.background = ContextCompat.getDrawable(context, drawableRes)
    }

    /**
     * This only ever shows the row. Hiding it is left to setState, which sets the row to GONE in
     * every branch before calling this. The listener is replaced on each call, and shippingUrl
     * smart-casts to non-null because it is a private val.
     */
    private fun showShippingInfo() {
        if (shippingUrl != null) {
            shippingInfoLayout.visibility = View.VISIBLE
            shippingInfoLayout.setOnClickListener { (interactor as ClaimsTrackerInteractor).openShippingUrl(shippingUrl) }
        }
    }

    /**
     * Every handled branch sets the title, the image, the description and the visibility of all
     * five optional views. The result therefore does not depend on which state was shown before.
     */
    override fun setState(state: State) {
        when (state) {
            State.MORE_INFO_NEEDED -> {
                titleView.text = context.getString(R.string.claims_tracker_more_info_needed_screen_title)
                setProgressImage(R.drawable.claims_tracker_more_info_needed_progress)
                descriptionView.text = context.getString(R.string.claims_tracker_more_info_needed_screen_description)

                extrasTextView.visibility = View.GONE
                extrasDividerView.visibility = View.GONE
                acknowledgeButton.visibility = View.GONE
                dismissErrorView.visibility = View.GONE
                shippingInfoLayout.visibility = View.GONE
            }
            State.CLAIM_SUBMITTED -> {
                titleView.text = context.getString(R.string.claims_tracker_claim_filed_title)
                setProgressImage(R.drawable.claims_tracker_filed_claim_progress)
                descriptionView.text = context.getString(R.string.claims_tracker_claim_filed_screen_description)

                extrasTextView.visibility = View.VISIBLE
                extrasTextView.text = context.getString(R.string.questions_about_your_claim)
                extrasDividerView.visibility = View.VISIBLE
                acknowledgeButton.visibility = View.GONE
                dismissErrorView.visibility = View.GONE
                shippingInfoLayout.visibility = View.GONE
            }
            State.CLAIM_APPROVED -> {
                titleView.text = context.getString(R.string.claims_tracker_claim_approved_card_title)
                setProgressImage(R.drawable.claims_tracker_claim_approved_progress)
                descriptionView.text = context.getString(R.string.claims_tracker_claim_approved_screen_description)

                extrasTextView.visibility = View.VISIBLE
                extrasTextView.text = context.getString(R.string.questions_about_your_claim)
                extrasDividerView.visibility = View.VISIBLE
                acknowledgeButton.visibility = View.GONE
                dismissErrorView.visibility = View.GONE
                shippingInfoLayout.visibility = View.GONE
            }
            // The button and the shipping row are hidden first, and the two helpers then show them
            // only when their values are present. For example, with claimNumber null and
            // shippingUrl set, the button stays GONE and the shipping row becomes VISIBLE.
            State.DEVICE_SHIPPED -> {
                titleView.text = context.getString(R.string.claims_tracker_device_shipped_screen_title)
                setProgressImage(R.drawable.claims_tracker_device_shipped_progress)
                descriptionView.text = context.getString(R.string.claims_tracker_device_shipped_screen_description)

                extrasTextView.visibility = View.VISIBLE
                extrasTextView.text = context.getString(R.string.questions_about_your_claim)
                extrasDividerView.visibility = View.VISIBLE
                acknowledgeButton.setText(context.getString(R.string.old_device_returned))
                acknowledgeButton.visibility = View.GONE
                dismissErrorView.visibility = View.GONE
                shippingInfoLayout.visibility = View.GONE
                // This passes DEVICE_SHIPPED, which is the state the interactor receives when the
                // button is tapped.
                setupAcknowledgeButton(State.DEVICE_SHIPPED)
                showShippingInfo()
            }
            State.CLAIM_DENIED -> {
                titleView.text = context.getString(R.string.claims_tracker_claim_denied_card_title)
                setProgressImage(R.drawable.claims_tracker_claim_denied_progress)
                descriptionView.text = context.getString(R.string.claims_tracker_claim_denied_screen_description)

                extrasTextView.visibility = View.VISIBLE
                extrasTextView.text = context.getString(R.string.questions_about_your_claim)
                extrasDividerView.visibility = View.VISIBLE
                acknowledgeButton.setText(context.getString(R.string.claims_tracker_dismiss_button))
                acknowledgeButton.visibility = View.GONE
                dismissErrorView.visibility = View.GONE
                shippingInfoLayout.visibility = View.GONE
                // The dismiss label set above stays on the button that setupAcknowledgeButton
                // reveals.
                setupAcknowledgeButton(State.CLAIM_DENIED)
            }
            // Here the button is shown but disabled, so it ignores taps. setupAcknowledgeButton is
            // not called, so the button appears even when claimNumber is null. The listener
            // attached by an earlier call stays in place and fires again once a later state
            // re-enables the button.
            State.CLAIM_DENIED_LOADING -> {
                titleView.text = context.getString(R.string.claims_tracker_claim_denied_card_title)
                setProgressImage(R.drawable.claims_tracker_claim_denied_progress)
                descriptionView.text = context.getString(R.string.claims_tracker_claim_denied_screen_description)

                extrasTextView.visibility = View.VISIBLE
                extrasTextView.text = context.getString(R.string.questions_about_your_claim)

                extrasDividerView.visibility = View.VISIBLE
                acknowledgeButton.setText(context.getString(R.string.claims_tracker_dismiss_button))
                acknowledgeButton.visibility = View.VISIBLE
                acknowledgeButton.isEnabled = false
                dismissErrorView.visibility = View.GONE
                shippingInfoLayout.visibility = View.GONE
            }
            // Unlike CLAIM_DENIED_LOADING, this branch still calls showShippingInfo, so the
            // shipping row stays available while the button is disabled.
            State.DEVICE_SHIPPED_LOADING -> {
                titleView.text = context.getString(R.string.claims_tracker_device_shipped_screen_title)
                setProgressImage(R.drawable.claims_tracker_device_shipped_progress)
                descriptionView.text = context.getString(R.string.claims_tracker_device_shipped_screen_description)

                extrasTextView.visibility = View.VISIBLE
                extrasTextView.text = context.getString(R.string.questions_about_your_claim)
                extrasDividerView.visibility = View.VISIBLE
                acknowledgeButton.setText(context.getString(R.string.old_device_returned))
                acknowledgeButton.visibility = View.VISIBLE
                acknowledgeButton.isEnabled = false
                dismissErrorView.visibility = View.GONE
                shippingInfoLayout.visibility = View.GONE
                showShippingInfo()
            }
            // This branch matches CLAIM_DENIED except that the dismiss-error text is shown. The
            // listener is attached with CLAIM_DENIED rather than this error state, so a repeated
            // tap sends the same state as the first one.
            State.CLAIM_DENIED_ERROR -> {
                titleView.text = context.getString(R.string.claims_tracker_claim_denied_card_title)
                setProgressImage(R.drawable.claims_tracker_claim_denied_progress)
                descriptionView.text = context.getString(R.string.claims_tracker_claim_denied_screen_description)

                extrasTextView.visibility = View.VISIBLE
                extrasTextView.text = context.getString(R.string.questions_about_your_claim)
                extrasDividerView.visibility = View.VISIBLE
                acknowledgeButton.setText(context.getString(R.string.claims_tracker_dismiss_button))
                acknowledgeButton.visibility = View.GONE
                dismissErrorView.visibility = View.VISIBLE
                shippingInfoLayout.visibility = View.GONE
                setupAcknowledgeButton(State.CLAIM_DENIED)
            }
            // This is the error variant of DEVICE_SHIPPED. It shows the error text, re-attaches
            // the listener with DEVICE_SHIPPED and keeps the shipping row.
            State.DEVICE_SHIPPED_ERROR -> {
                titleView.text = context.getString(R.string.claims_tracker_device_shipped_screen_title)
                setProgressImage(R.drawable.claims_tracker_device_shipped_progress)
                descriptionView.text = context.getString(R.string.claims_tracker_device_shipped_screen_description)

                extrasTextView.visibility = View.VISIBLE
                extrasTextView.text = context.getString(R.string.questions_about_your_claim)
                extrasDividerView.visibility = View.VISIBLE
                acknowledgeButton.setText(context.getString(R.string.old_device_returned))
                acknowledgeButton.visibility = View.GONE
                dismissErrorView.visibility = View.VISIBLE
                shippingInfoLayout.visibility = View.GONE
                setupAcknowledgeButton(State.DEVICE_SHIPPED)
                showShippingInfo()
            }
            else -> {
            }
        }
    }

    /**
     * Only CLAIM_APPROVED and DEVICE_SHIPPED produce an event. Their loading and error variants,
     * such as DEVICE_SHIPPED_ERROR, send nothing.
     */
    override fun sendTrackingEvent(reviewManagerWrapper: ReviewManagerWrapper, state: State) {
        when (state) {
            State.CLAIM_APPROVED -> reviewManagerWrapper.trackEvent(TrackingEvent.TRACK_CLAIM_APPROVED)
            State.DEVICE_SHIPPED -> reviewManagerWrapper.trackEvent(TrackingEvent.TRACK_CLAIM_SHIPPED)
            else -> {
            }
        }
    }

    /**
     * When claimNumber is null, nothing changes, and the button keeps the GONE that the caller
     * set. Otherwise the button is re-enabled, which undoes a disabled loading state, and the new
     * listener replaces any earlier one. The listener captures the given state and claimNumber for
     * the interactor call.
     */
    private fun setupAcknowledgeButton(state: State) {
        if (claimNumber != null) {
            acknowledgeButton.isEnabled = true
            acknowledgeButton.visibility = View.VISIBLE
            acknowledgeButton.setOnClickListener { (interactor as ClaimsTrackerInteractor).acknowledgeClaimState(state, claimNumber) }
        }
    }
}
