package com.garnenex.home.settings.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.garnenex.base.data.model.CoreMetadata
import com.garnenex.base.data.model.VersionInfo
import com.garnenex.home.settings.FragmentHost
import com.garnenex.home.settings.UserPreferenceView
import com.garnenex.home.settings.account.AccountPreferenceFragment
import com.garnenex.setting.OpenSourceAttributionActivity
import com.tmobile.techphd.R

/**
 * Fills the settings list (version, the install's analytics id as its device id) and acts on its
 * rows: privacy and terms pages, the licences, the store page for a rating, the account.
 */
class UserPreferencePresenter(private val activity: Activity, private val view: UserPreferenceView) {

    fun start() {
        view.showAppVersion(VersionInfo.fromContext(activity).name)
        view.showDeviceId(CoreMetadata.getInstance(activity).analyticsId.orEmpty())
    }

    fun onPrivacyClicked() = open(activity.getString(R.string.garnenex_privacy_url))

    fun onTermsClicked() = open(activity.getString(R.string.garnenex_terms_url))

    fun onOpenSourceClicked() = activity.startActivity(Intent(activity, OpenSourceAttributionActivity::class.java))

    fun onInAppRatingClicked() = open("market://details?id=" + activity.packageName)

    fun onAccountClicked() = (activity as FragmentHost).showFragment(AccountPreferenceFragment())

    private fun open(url: String) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
