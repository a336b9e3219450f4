package com.garnenex.protection.ui

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.protection.entities.Deductible
import com.garnenex.protection.entities.PolicyDocument

/** What the protection view tells its interactor. */
interface ProtectionInteractor {
    fun onCreate()
    fun onResume()
}

/** The protection tab: the enrolled plan, the Puerto Rico plan, or the not-enrolled page. */
interface ProtectionView {
    var interactor: ProtectionInteractor
    fun updateToolbarState()
    fun clearFees()
    fun setCarouselFees(deductibles: List<Deductible>)
    fun setEnrolledLayoutVisibility(isEnabled: Boolean)
    fun setProtectionDetailsModel(model: String)
    fun setProtectionMoreInfoUrls(policyDocuments: List<PolicyDocument>, faqsUrl: String?, storeLocatorUrl: String?)
    fun setProtectionPolicyPlanName(plan: String)
    fun setPuertoRicoClaimUrl(claimsUrl: String)
    fun setPuertoRicoDeductibleAndCoverageInfoUrl(deductibleAndCoverageInfoUrl: String)
    fun setPuertoRicoDetailsModel(model: String)
    fun setPuertoRicoEnrolledVisibility(isEnabled: Boolean)
    fun setPuertoRicoMoreInfoUrls(faqsUrl: String?, storeLocatorUrl: String?)
    fun setPuertoRicoPlanName(plan: String)
    fun setUnenrolledVisibility(isEnabled: Boolean)
    fun isFeeCarouselEmpty(): Boolean
    fun isEnrolled(): Boolean
    fun resetClaimsWidgets()

    /** On the tab's return: the claim cards reload and the toolbar follows the shown plan. */
    fun refresh() {
        resetClaimsWidgets()
        updateToolbarState()
    }
}

/** Once a text has faded out, it takes its new value and fades back in. */
open class TextFadeListener(private val view: StyledTextView, private val text: String) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.text = text
        view.visibility = android.view.View.VISIBLE
        view.startAnimation(AnimationUtils.loadAnimation(view.context, androidx.appcompat.R.anim.abc_fade_in))
    }
}

/** The plan name's fade. */
class PlanNameFadeListener(parent: ProtectionView, view: StyledTextView, plan: String) : TextFadeListener(view, plan)

/** The covered device's fade. */
class ModelFadeListener(parent: ProtectionView, view: StyledTextView, model: String) : TextFadeListener(view, model)
