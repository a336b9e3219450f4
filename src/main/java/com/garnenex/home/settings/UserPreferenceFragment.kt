/*
 * Builds the user settings list from an XML preference resource and passes each tap to an injected
 * presenter. onCreatePreferences runs in a fixed order: load the resource, inject, remove the
 * developer category, bind preferences by key, attach listeners, then start the presenter. The
 * version and device-id rows get their summaries only through showAppVersion and showDeviceId.
 * Those write lateinit fields bound in that same method, so a call before binding throws.
 * onCreateView separately restyles the list background and divider.
 */
package com.garnenex.home.settings

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.garnenex.GarneNexApplication
import com.garnenex.app.di.module.ActivityContextModule
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.home.settings.di.UserPreferenceModule
import com.garnenex.home.settings.presenter.UserPreferencePresenter
import com.tmobile.techphd.R
import javax.inject.Inject

/**
 * Acts as the view half of the presenter pair: it renders values and forwards clicks, and keeps no
 * settings logic of its own.
 */
class UserPreferenceFragment : PreferenceFragmentCompat(), UserPreferenceView {

    /**
     * Set by appComponent.inject in onCreatePreferences. The listener fields below read it only
     * when a click happens, so they can be created as field initializers before injection.
     */
    @Inject
    lateinit var userPreferencePresenter: UserPreferencePresenter

    private lateinit var privacyPreference: Preference
    private lateinit var termsPreference: Preference
    private lateinit var openSourcePreference: Preference
    private lateinit var appVersionPreference: Preference
    private lateinit var deviceIdPreference: Preference
    private lateinit var accountPreference: Preference
    private lateinit var inAppRatingPreference: Preference
    private lateinit var developerOptionCategory: PreferenceCategory

    /**
     * Each key must match a key in R.xml.preferences_user. A missing key makes the matching
     * findPreference(...)!! in onCreatePreferences throw.
     */
    private val privacyKey: String = "user_pref_privacy_pref_key"
    private val termsKey: String = "user_pref_terms_key"
    private val openSourceKey: String = "user_pref_open_source_attributions_key"
    private val deviceIdKey: String = "user_pref_app_info_device_id_key"
    private val versionKey: String = "user_pref_app_info_version_key"
    private val developerKey: String = "user_pref_developer_key"
    private val inAppRatingKey: String = "user_pref_in_app_rating_key"
    private val accountKey: String = "user_pref_account_key"

    private val privacyClickListener: Preference.OnPreferenceClickListener =
        Preference.OnPreferenceClickListener {
            userPreferencePresenter.onPrivacyClicked()
            // Returning true marks the click as handled, so the preference's default click
            // handling is skipped.
            true
        }

    private val termsClickListener: Preference.OnPreferenceClickListener =
        Preference.OnPreferenceClickListener {
            userPreferencePresenter.onTermsClicked()
            true
        }

    private val openSourceClickListener: Preference.OnPreferenceClickListener =
        Preference.OnPreferenceClickListener {
            userPreferencePresenter.onOpenSourceClicked()
            // Returning false lets the framework go on with the preference's default handling,
            // such as an intent or fragment set in XML, after the presenter call.
            false
        }

    private val inAppRatingClickListener: Preference.OnPreferenceClickListener =
        Preference.OnPreferenceClickListener {
            userPreferencePresenter.onInAppRatingClicked()
            false
        }

    private val accountClickListener: Preference.OnPreferenceClickListener =
        Preference.OnPreferenceClickListener {
            userPreferencePresenter.onAccountClicked()
            false
        }

    /**
     * Setup view and initialize items.
     *
     * The list divider is a 2px black line layered over a transparent, left-padded drawable.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The superclass inflates the list; listView exists only after this call, so the styling
        // below must follow it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Without this, onPrepareOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true)

        listView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
        val blackSpace = ShapeDrawable()
        // The divider's height comes from the intrinsic height, so the line is 2px tall.
        blackSpace.intrinsicHeight = 2
        blackSpace.bounds = Rect(50, 0, 0, 0)
        blackSpace.paint.color = Color.BLACK

        val whiteSpace = ShapeDrawable()
        whiteSpace.intrinsicHeight = 2
        whiteSpace.bounds = Rect(40, 0, 0, 0)
        whiteSpace.paint.color = Color.TRANSPARENT
        whiteSpace.setPadding(50, 0, 0, 0)

        // The order matters: the padded transparent layer must come first for the inset to apply
        // to the black layer.
        setDivider(LayerDrawable(arrayOf<Drawable>(whiteSpace, blackSpace)))

        return view
    }

    override fun showAppVersion(version: String) {
        // Throws if it is called before onCreatePreferences has bound appVersionPreference.
        appVersionPreference.summary = version
    }

    override fun showDeviceId(deviceId: String) {
        deviceIdPreference.summary = deviceId
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // Load preferences
        setPreferencesFromResource(R.xml.preferences_user, rootKey)

        // Get component
        val appComponent = (GarneNexApplication.requireDependencies() as ApplicationComponent).plus(UserPreferenceModule(this),
            getActivity()?.let { activity -> ActivityContextModule(activity) }!!)
        // This must come before presenter.start and before any click can reach the listeners.
        appComponent.inject(this)

        // Remove developer category
        developerOptionCategory = findPreference<PreferenceCategory>(developerKey)!!
        // The category is looked up first, so the field still holds it after it is taken off the
        // screen.
        preferenceScreen.removePreference(developerOptionCategory)

        // In-app rating related prf listener
        inAppRatingPreference = findPreference(inAppRatingKey)!!
        inAppRatingPreference.onPreferenceClickListener = inAppRatingClickListener

        // Privacy related prf listener
        privacyPreference = findPreference(privacyKey)!!
        privacyPreference.onPreferenceClickListener = privacyClickListener

        // Terms and conditions related prf listener
        termsPreference = findPreference(termsKey)!!
        termsPreference.onPreferenceClickListener = termsClickListener

        // Open Source Attributions related prf listener
        openSourcePreference = findPreference(openSourceKey)!!
        openSourcePreference.onPreferenceClickListener = openSourceClickListener

        // Device id, summary is set through showDeviceId
        deviceIdPreference = findPreference(deviceIdKey)!!

        // Version prf, summary is set through showAppVersion
        appVersionPreference = findPreference(versionKey)!!

        // User's account
        accountPreference = findPreference(accountKey)!!
        accountPreference.onPreferenceClickListener = accountClickListener

        // This comes last, so every preference field the view methods touch is already bound.
        userPreferencePresenter.start()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides the home_settings item while this screen is shown; ?. leaves menus without that
        // item alone.
        menu.findItem(R.id.home_settings)?.isVisible = false
    }

    override fun onDestroyView() {
        // Only delegates to the superclass; no preferences or listeners are released here.
        super.onDestroyView()
    }

}
