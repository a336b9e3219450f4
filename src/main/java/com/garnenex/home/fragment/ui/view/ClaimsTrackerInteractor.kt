package com.garnenex.home.fragment.ui.view

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garnenex.home.fragment.mvp.HomeTabCard
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic

/**
 * Handles the home tab's card taps: each is tracked; a card opens its tab in the home shell, and
 * the tech-support card opens the support button's options.
 */
class ClaimsTrackerInteractor(private val view: View) : HomeTabCardsAdapter.Listener {
    override fun onCardTapped(card: HomeTabCard) {
        val context = view.context
        EventsTracker(context).track(Analytic.Builder().withEvent(card.event).build())
        val tab = card.tab
        if (tab == null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("support_button_tapped"))
        } else {
            context.startActivity(Intent().setClassName(context, HOME)
                .putExtra("active_navigation_item", tab.ordinal)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }

    private companion object {
        const val HOME = "com.garnenex.home.HomeActivity"
    }
}
