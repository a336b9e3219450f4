/*
 * Renders the benefits screen as a FrameLayout that inflates its own layout and exposes setters
 * that a BenefitsInteractor drives. The interactor pushes the benefit list and toggles the
 * enrolled, not-enrolled, error-banner and shimmer states. Taps flow back through the card list
 * and the banner buttons to interactor.launch and interactor.retry. Showing either enrollment view
 * also updates the toolbar through ToolbarInteractor. The interactor must be assigned before the
 * user can tap anything, since the callbacks read it only when they fire.
 */
package com.garnenex.benefits.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.garnenex.main.toolbar.interactor.ToolbarInteractor
import com.garnenex.base.ui.view.ErrorBannerView
import com.garnenex.base.ui.view.StyledShimmerLayout
import com.garnenex.benefits.model.Benefit
import com.tmobile.techphd.R

/**
 * Built in code with a ToolbarInteractor argument, so it lacks the constructors that layout
 * inflation would need.
 */
@SuppressLint("ViewConstructor")
internal class BenefitsViewImpl(context: Context, private val toolbarInteractor: ToolbarInteractor) : FrameLayout(context), BenefitsView {

    override lateinit var interactor: BenefitsInteractor

    /**
     * Each view is resolved on first use, which works only after the inflate call in init has
     * added the layout.
     */
    private val enrolledView by lazy { findViewById<View>(R.id.benefits_enrolled_view) }
    private val notEnrolledView by lazy { findViewById<View>(R.id.benefits_notenrolled_view)}
    private val cardList by lazy { findViewById<BenefitsCardListView>(R.id.benefits_card_list) }
    private val shimmerLayout by lazy { findViewById<StyledShimmerLayout>(R.id.enrolled_benefits_shimmer_layout)}
    private val errorBanner by lazy { findViewById<ErrorBannerView>(R.id.benefits_error_banner)}

    init {
        View.inflate(context, R.layout.benefits, this)

        cardList.benefitLaunchOperation = { interactor.launch(it) }

        val errorText = context.getString(R.string.benefits_error_banner_text)
        errorBanner.setErrorText(errorText)
        errorBanner.setOnRetryButtonClickListener { interactor.retry() }
        // Dismiss only hides the banner locally; the interactor is not told.
        errorBanner.setOnDismissButtonClickListener { setErrorBannerEnabled(false) }
    }

    override fun setBenefits(benefits: List<Benefit>) {
        cardList.benefits = benefits
    }

    override fun setEnrolledViewVisibility(isEnabled: Boolean) {
        if (isEnabled) {
            enrolledView.visibility = VISIBLE
            toolbarInteractor.showEnrolled()
        } else {
            enrolledView.visibility = GONE
        }
    }

    override fun setErrorBannerEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            errorBanner.visibility = VISIBLE
        } else {
            errorBanner.visibility = GONE
        }
    }

    override fun setNotEnrolledViewVisibility(isEnabled: Boolean) {
        if (isEnabled) {
            notEnrolledView.visibility = VISIBLE
            toolbarInteractor.showNotEnrolled()
        } else {
            notEnrolledView.visibility = GONE
        }
    }

    override fun setShimmerEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            shimmerLayout.state = StyledShimmerLayout.ShimmerState.ANIMATING
        } else {
            shimmerLayout.state = StyledShimmerLayout.ShimmerState.OFF
        }
    }
}
