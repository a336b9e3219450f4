package com.garnenex.home.fragment.mvp

import com.garnenex.home.navigation.model.HomeTab
import com.garnenex.lean.data.model.Analytic
import com.tmobile.techphd.R

/**
 * A card of the home tab: its texts, the event its tap sends, and the tab it opens (none for the
 * tech-support card, which opens the support button's options).
 */
enum class HomeTabCard(val title: Int, val description: Int, val event: Analytic.Event, val tab: HomeTab?) {
    VIEW_YOUR_PLAN(R.string.home_card_plan_title, R.string.home_card_plan_description,
        Analytic.Event.HOME_TAB_VIEW_YOUR_PLAN_CARD_TAPPED, HomeTab.PROTECTION),
    FILE_A_CLAIM(R.string.home_card_claim_title, R.string.home_card_claim_description,
        Analytic.Event.HOME_TAB_FILE_A_CLAIM_CARD_TAPPED, HomeTab.PROTECTION),
    CONTACT_TECH_SUPPORT(R.string.home_card_support_title, R.string.home_card_support_description,
        Analytic.Event.HOME_TAB_CONTACT_TECH_SUPPORT_CARD_TAPPED, null),
    EXPLORE_ARTICLES(R.string.home_card_articles_title, R.string.home_card_articles_description,
        Analytic.Event.EXPERIENCING_AN_ISSUE_TAPPED, HomeTab.CONTENT),
    DISCOVER_FEATURES(R.string.home_card_extras_title, R.string.home_card_extras_description,
        Analytic.Event.HOME_TAB_DISCOVER_ADDITIONAL_FEATURES_CARD_TAPPED, HomeTab.EXTRAS)
}
