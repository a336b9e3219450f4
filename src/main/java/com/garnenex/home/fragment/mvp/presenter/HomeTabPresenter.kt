package com.garnenex.home.fragment.mvp.presenter

import com.garnenex.home.fragment.mvp.HomeTabCard
import com.garnenex.home.fragment.ui.view.HomeTabView
import java.util.ArrayList

interface HomeTabPresenter {
    fun onLoaded(enrolled: Boolean, modelName: String?)
    fun onFailed()
}

/**
 * An enrolled device is shown protected, with the plan and claim cards first; others are shown
 * pending, with the support, articles and extras cards only.
 */
class HomeTabPresenterImpl(private val view: HomeTabView) : HomeTabPresenter {
    override fun onLoaded(enrolled: Boolean, modelName: String?) {
        if (enrolled) {
            view.setProtectionStateEnrolled(modelName.orEmpty())
            view.setHomeTabCards(ArrayList(HomeTabCard.values().toList()))
        } else {
            view.setProtectionStateNotEnrolled(modelName)
            view.setHomeTabCards(ArrayList(UNENROLLED))
        }
    }

    override fun onFailed() = onLoaded(false, null)

    private companion object {
        val UNENROLLED = listOf(HomeTabCard.CONTACT_TECH_SUPPORT, HomeTabCard.EXPLORE_ARTICLES, HomeTabCard.DISCOVER_FEATURES)
    }
}
