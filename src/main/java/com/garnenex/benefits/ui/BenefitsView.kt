package com.garnenex.benefits.ui

import com.garnenex.benefits.model.Benefit

interface BenefitsView {
    var interactor: BenefitsInteractor
    fun setBenefits(benefits: List<Benefit>)
    fun setEnrolledViewVisibility(isEnabled: Boolean)
    fun setErrorBannerEnabled(isEnabled: Boolean)
    fun setNotEnrolledViewVisibility(isEnabled: Boolean)
    fun setShimmerEnabled(isEnabled: Boolean)
}

interface BenefitsInteractor {
    /** Loads the benefits into the view. */
    fun launch()
    /** Opens a benefit's page. */
    fun launch(benefit: Benefit)
    fun retry()
}
