package com.garnenex.home.fragment.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.base.ui.view.StyledShimmerLayout
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.home.fragment.mvp.HomeTabCard
import com.garnenex.home.fragment.mvp.interactor.HomeTabInteractor
import com.tmobile.techphd.R
import java.util.ArrayList
import java.util.Locale

class HomeTabViewImpl(context: Context) : LinearLayout(context), HomeTabView {

    private lateinit var interactor: HomeTabInteractor

    /**
     * These lookups resolve on first access, which must come after the inflate call in init or
     * they return null.
     */
    private val shimmerLayout by lazy { findViewById<StyledShimmerLayout>(R.id.shimmer_layout_home_tab_cards_list) }
    private val cardsList by lazy { findViewById<RecyclerView>(R.id.home_tab_cards_list) }
    private val protectionStatusTitleView by lazy { findViewById<StyledTextView>(R.id.home_tab_protection_status_title) }
    private val protectionStatusTitleString by lazy { context.getString(R.string.protection_status_description) }
    private var cardsAdapter: HomeTabCardsAdapter
    /**
     * Lowercased using the device's default locale rules.
     */
    private val defaultModelName by lazy { context.getString(R.string.content_default_friendly_model_name).lowercase(Locale.getDefault()) }
    private val appAttributionTextView: StyledTextView by lazy {
        findViewById(R.id.app_by_assurant_text)
    }

    init {
        inflate(context, R.layout.home_tab, this)
        cardsAdapter = HomeTabCardsAdapter(context)

        // set the list
        cardsList.layoutManager = LinearLayoutManager(context)
        cardsList.adapter = cardsAdapter
        cardsList.isNestedScrollingEnabled = false

        cardsAdapter.setListener(ClaimsTrackerInteractor(this))

        val appNameText = context.getString(R.string.app_name)
        appAttributionTextView.text =
            context.getString(R.string.app_by_assurant_text, appNameText)
    }

    /*
    *  Updates the HomeTab cards RV Adapter with a list of HomeTab Cards objects
    *  and hides the loading shimmer
    *
    * params:
    *       homeTabCards  -> list of HomeTabCard to populate the recycler viewer
    *
    */
    override fun setHomeTabCards(homeTabCards: ArrayList<HomeTabCard>) {
        // The adapter keeps this list, and the full refresh rebinds every card.
        cardsAdapter.cards = homeTabCards
        cardsAdapter.notifyDataSetChanged()
        // The loading shimmer is switched off once the first data arrives.
        shimmerLayout.state = StyledShimmerLayout.ShimmerState.OFF
    }

    /*
    * Sets the interactor of the view
    *
    *   params:
    *       interactor -> HomeTabInteractor impl
    * */
    override fun setInteractor(interactor: HomeTabInteractor) {
        this.interactor = interactor
    }

    override fun setProtectionStateEnrolled(model: String) {
        updateProtectionStatus(
            model,
            context.getString(R.string.protection_status_protected),
            true
        )
    }

    override fun setProtectionStateNotEnrolled(model: String?) {
        updateProtectionStatus(
            model,
            context.getString(R.string.protection_status_pending),
            false
        )
    }

       /*
    * Sets the protection status title of the device
    *       params:
    *       *           deviceName  -> Device name of the current device, default name if null or empty
    *       *           status  -> status text shown in bold after the title
    *       *           enrolled -> shows the title if true, hides it otherwise
    */
    private fun updateProtectionStatus(
        deviceName: String?,
        status: String,
        enrolled: Boolean
    ) {
        protectionStatusTitleView.stubbed = false

        if(enrolled){
            protectionStatusTitleView.visibility = View.VISIBLE
            var title: String = ""
            if(!deviceName.isNullOrEmpty()){
                // The title is parsed as HTML below, so the name is escaped first. For example,
                // "A&B" becomes "A&amp;B" and shows as typed instead of being read as markup.
                title = protectionStatusTitleString.replace("{model}",  TextUtils.htmlEncode(deviceName))
            }
            else {
                // A null or empty name falls back to the localized default name, which is not
                // escaped.
                title = protectionStatusTitleString.replace("{model}", defaultModelName)
            }

            // For example, a template "Your {model} is" with status "Protected" gives "Your
            // a&amp;b is <b>Protected</b>".
            title += " <b>$status</b>"

            HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY).also {
                protectionStatusTitleView.text = it
            }
        }
        else{
            // When not enrolled, the status text is ignored and the whole title is hidden.
            protectionStatusTitleView.visibility = View.GONE
        }
    }
}
