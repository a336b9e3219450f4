/*
 * Inflates the protection screen into this LinearLayout and lets its interactor switch between the
 * enrolled, Puerto Rico enrolled and unenrolled sections, fill them with plan names, device
 * models, fees and links, and send taps back. The visibility of the layouts also serves as state:
 * isEnrolled and isPuertoRicoEnrolled read it, and updateToolbarState uses them to expand or
 * collapse the toolbar. Every tap handler casts interactor to ProtectionInteractorImpl, and every
 * toolbar call casts toolbarInteractor to ToolbarController, so both must be those types. Text
 * changes start a fade-out animation and hand the new text to a listener.
 */
package com.garnenex.protection.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.common.util.Observer
import com.garnenex.core.frame.toolbar.ToolbarController
import com.garnenex.core.frame.toolbar.ToolbarInteractor
import com.garnenex.protection.entities.Deductible
import com.garnenex.protection.entities.PolicyDocument
import com.garnenex.protection.widget.ClaimsTrackerWidget
import com.tmobile.techphd.R

/**
 * The only constructor takes a ToolbarInteractor instead of an AttributeSet, so this view is built
 * in code and cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ProtectionViewImpl constructor(context: Context, private val toolbarInteractor: ToolbarInteractor) : LinearLayout
        (context),
        ProtectionView {

    // Tap callbacks are the only code here that reads this, so it must be assigned before the user
    // can tap; reading it earlier throws UninitializedPropertyAccessException.
    override lateinit var interactor: ProtectionInteractor

    // Each child lookup is lazy and runs on first access, after init has inflated the layout; an
    // id missing from R.layout.protection makes findViewById return null and the non-null property
    // throw.
    private val feeCarousel: FeeCarouselView by lazy { findViewById<FeeCarouselView>(R.id.fee_carousel) }
    private val planTextView: StyledTextView by lazy {
        findViewById<StyledTextView>(R.id.protection_coverage_prompt_textview)
    }
    private val deviceNameCoveredTextView: StyledTextView by lazy {
        findViewById<StyledTextView>(R.id.protection_details_title_textview)
    }
    private val claimsTrackerWidget: ClaimsTrackerWidget by lazy {
        findViewById<ClaimsTrackerWidget>(R.id.protection_file_claim_button)
    }
    private val moreInfoWidget: MoreInformationWidget by lazy {
        findViewById<MoreInformationWidget>(R.id.protection_more_info_widget)
    }
    private val enrolledLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.protection_enrolled_layout)
    }
    private val finishClaimsSetupCard: FinishClaimsSetupCardView by lazy {
        findViewById<FinishClaimsSetupCardView>(R.id.protection_finish_claims_setup_card)
    }
    private val unenrolledLayout: ScrollView by lazy {
        findViewById<ScrollView>(R.id.protection_unenrolled_layout)
    }
    private val detailsTitle: String by lazy { context.getString(R.string.protection_details_title) }
    private val detailsPrompt: String by lazy { context.getString(R.string.protection_details_prompt) }

    private val puertoRicoEnrolledLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.protection_puerto_rico_enrolled)
    }
    private val puertoRicoEnrolledTitle: StyledTextView by lazy {
        findViewById<StyledTextView>(R.id.protection_puerto_rico_enrolled_title)
    }
    private val puertoRicoDeviceNameTextView: StyledTextView by lazy {
        findViewById<StyledTextView>(
                R.id.protection_puerto_rico_enrolled_covered_text)
    }

    private val puertoRicoFileClaimCard: PrFileClaimCard by lazy {
        findViewById<PrFileClaimCard>(R.id.puerto_rico_enrolled_claims_button)
    }

    private val puertoRicoMoreInfoWidget: MoreInformationWidget by lazy {
        findViewById<MoreInformationWidget>(R.id.puerto_rico_enrolled_more_info_widget)
    }

    private val puertoRicoViewDeductibleButton: StyledButton by lazy {
        findViewById<StyledButton>(R.id.puerto_rico_enrolled_view_deductible_button)
    }

    // Inflating with this as root attaches the layout's children here, which is what lets the lazy
    // findViewById calls above find them.
    init {
        View.inflate(context, R.layout.protection, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Show the toolbar if we're enrolled, hide it if we aren't.
     */
    override fun updateToolbarState() {
        // Visibility is read as enrollment state, so the toolbar follows whatever
        // setEnrolledLayoutVisibility or setPuertoRicoEnrolledVisibility last set.
        if (isEnrolled() || isPuertoRicoEnrolled()) {
            (toolbarInteractor as ToolbarController).expandToolbar()
        } else {
            (toolbarInteractor as ToolbarController).collapseToolbar()
        }
    }

    override fun clearFees() {
        feeCarousel.fees = emptyList()
    }

    fun isPuertoRicoEnrolled(): Boolean {
        return puertoRicoEnrolledLayout.visibility == VISIBLE
    }

    // The observer passes feeCarousel.fees as it is at tap time, not the captured deductibles, so
    // a later clearFees or setCarouselFees changes what a pending tap refers to.
    override fun setCarouselFees(deductibles: List<Deductible>) {
        feeCarousel.fees = deductibles
        feeCarousel.setItemTapsObserver(object : Observer<Any?>() {
            // The emitted value is treated as an item index through Number.toInt, so an Int or
            // Long works but any non-Number value throws ClassCastException.
            override fun onNext(value: Any?) {
                (interactor as ProtectionInteractorImpl).onFeeTapped((value as Number).toInt(), feeCarousel.fees)
            }
        })
    }

    // Enabling expands the toolbar before showing the four enrolled views; disabling hides them,
    // then collapses it. The Puerto Rico layout is left unchanged either way.
    override fun setEnrolledLayoutVisibility(isEnabled: Boolean) {
        if (isEnabled) {
            (toolbarInteractor as ToolbarController).expandToolbar()
            enrolledLayout.visibility = VISIBLE
            moreInfoWidget.visibility = VISIBLE
            claimsTrackerWidget.visibility = VISIBLE
            finishClaimsSetupCard.visibility = VISIBLE
        } else {
            enrolledLayout.visibility = GONE
            moreInfoWidget.visibility = GONE
            claimsTrackerWidget.visibility = GONE
            finishClaimsSetupCard.visibility = GONE
            (toolbarInteractor as ToolbarController).collapseToolbar()
        }
    }

    override fun setProtectionDetailsModel(model: String) {
        fadeOutAndSetModel(model, deviceNameCoveredTextView)
    }


    override fun setProtectionMoreInfoUrls(policyDocuments: List<PolicyDocument>, faqsUrl: String?, storeLocatorUrl:
    String?) {

        // Only COVERAGE_DOCUMENTS taps are forwarded, together with the policyDocuments captured
        // here; taps on other sections are ignored by this observer.
        moreInfoWidget.setWidgetItemTapsObserver(object : Observer<Any?>() {
            override fun onNext(value: Any?) {
                if (value as MoreInformationWidget.MoreInformationSection == MoreInformationWidget
                                .MoreInformationSection.COVERAGE_DOCUMENTS) {
                    (interactor as ProtectionInteractorImpl).onCoverageDocsTapped(policyDocuments)
                }
            }
        })
        moreInfoWidget.setCoverageDocsUrl(policyDocuments)
        moreInfoWidget.setCoverageFaqsUrl(faqsUrl)
        moreInfoWidget.setStoreLocatorUrl(storeLocatorUrl)
    }

    override fun setProtectionPolicyPlanName(plan: String) {
        fadeOutAndSetPlanName(plan, planTextView)
    }

    // The claims URL is captured when this is called; the interactor receives it only when the
    // card is clicked.
    override fun setPuertoRicoClaimUrl(claimsUrl: String) {
        puertoRicoFileClaimCard.setOnClickAction {
            (interactor as ProtectionInteractorImpl).onPuertoRicoClaimTapped(claimsUrl)
        }
    }

    override fun setPuertoRicoDeductibleAndCoverageInfoUrl(deductibleAndCoverageInfoUrl: String) {
        puertoRicoViewDeductibleButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                (interactor as ProtectionInteractorImpl).onDeductibleAndCoverageInfoTapped(deductibleAndCoverageInfoUrl)
            }
        })
    }

    override fun setPuertoRicoDetailsModel(model: String) {
        fadeOutAndSetModel(model, puertoRicoDeviceNameTextView)
    }

    // Unlike setEnrolledLayoutVisibility, disabling here does not collapse the toolbar, so a later
    // updateToolbarState call is what brings the toolbar back in line.
    override fun setPuertoRicoEnrolledVisibility(isEnabled: Boolean) {
        if (isEnabled) {
            puertoRicoEnrolledLayout.visibility = VISIBLE
            puertoRicoMoreInfoWidget.visibility = VISIBLE
            (toolbarInteractor as ToolbarController).expandToolbar()
        } else {
            puertoRicoEnrolledLayout.visibility = GONE
            puertoRicoMoreInfoWidget.visibility = GONE
        }
    }

    override fun setPuertoRicoMoreInfoUrls(faqsUrl: String?, storeLocatorUrl: String?) {
        // An empty list is passed as the policy documents, so a COVERAGE_DOCUMENTS tap on the
        // Puerto Rico widget gives onCoverageDocsTapped an empty list.
        configureMoreInfo(puertoRicoMoreInfoWidget, ArrayList(), faqsUrl, storeLocatorUrl)
    }

    override fun setPuertoRicoPlanName(plan: String) {
        fadeOutAndSetPlanName(plan, puertoRicoEnrolledTitle)
    }

    override fun setUnenrolledVisibility(isEnabled: Boolean) {
        if (isEnabled) {
            unenrolledLayout.visibility = VISIBLE
        } else {
            unenrolledLayout.visibility = GONE
        }
    }

    // This counts the carousel's child views, not the entries in fees, so the result depends on
    // how FeeCarouselView turns its fees into children.
    override fun isFeeCarouselEmpty(): Boolean {
        return feeCarousel.childCount == 0
    }

    override fun isEnrolled(): Boolean {
        return enrolledLayout.visibility == VISIBLE
    }

    // Asks both claims widgets to recompute their own state; they are reset whatever the current
    // enrollment visibility is.
    override fun resetClaimsWidgets() {
        claimsTrackerWidget.loadState()
        finishClaimsSetupCard.updateVisibility()
    }

    // The view becomes INVISIBLE right after the fade starts, so it keeps its layout space and
    // nearby views do not move. PlanNameFadeListener gets this view, the target view and the new
    // text.
    private fun fadeOutAndSetPlanName(s: String, view: StyledTextView) {
        val animation = AnimationUtils.loadAnimation(context, androidx.appcompat.R.anim.abc_fade_out)
        animation.setAnimationListener(PlanNameFadeListener(this, view, s))
        view.startAnimation(animation)
        view.visibility = View.INVISIBLE
    }

    // Works the same way as fadeOutAndSetPlanName, but the text goes to ModelFadeListener, so the
    // plan and model paths can handle the end of the animation differently.
    private fun fadeOutAndSetModel(s: String, view: StyledTextView) {
        val animation = AnimationUtils.loadAnimation(context, androidx.appcompat.R.anim.abc_fade_out)

        animation.setAnimationListener(ModelFadeListener(this, view, s))

        view.startAnimation(animation)
        view.visibility = View.INVISIBLE
    }

    // Works like setProtectionMoreInfoUrls but for any widget: it registers the tap observer with
    // the given documents, then passes the documents, FAQ URL and store locator URL, either of
    // which may be null, to the widget.
    private fun configureMoreInfo(widget: MoreInformationWidget, policyDocs: List<PolicyDocument>, faqsUrl: String?,
                                  storeLocatorUrl: String?) {
        widget.setWidgetItemTapsObserver(object : Observer<Any?>() {
            override fun onNext(value: Any?) {
                if (value as MoreInformationWidget.MoreInformationSection == MoreInformationWidget
                                .MoreInformationSection.COVERAGE_DOCUMENTS) {
                    (interactor as ProtectionInteractorImpl).onCoverageDocsTapped(policyDocs)
                }
            }
        })
        widget.setCoverageDocsUrl(policyDocs)
        widget.setCoverageFaqsUrl(faqsUrl)
        widget.setStoreLocatorUrl(storeLocatorUrl)
    }
}
