/*
 * Shows the account settings screen from the preferences_user_account XML resource, with a phone
 * number row and an email row. The fragment injects its presenter through the application
 * component, using a module bound to this fragment, and acts as the presenter's view. The
 * presenter then pushes data back through updatePhoneNumber and updateEmailStatus. Clicks on the
 * email row are forwarded to the presenter.
 */
package com.garnenex.home.settings.account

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
import androidx.preference.PreferenceFragmentCompat
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.home.settings.account.di.AccountModule
import com.garnenex.home.settings.account.presenter.AccountPreferencePresenter
import com.tmobile.techphd.R
import javax.inject.Inject

class AccountPreferenceFragment : PreferenceFragmentCompat(), AccountPreferenceView {

   @Inject
   lateinit var accountPreferencePresenter: AccountPreferencePresenter

   /**
    * These keys must match the keys in the preference XML, because findPreference results are
    * force-unwrapped below.
    */
   private val USER_PREFS_PHONE_NUMBER_KEY = "pref_key_phone_number"
   private val USER_PREFS_EMAIL = "pref_key_email"

   private lateinit var preferencePhoneNumber: Preference
   private lateinit var preferenceEmail: Preference

   /**
    * Returning false leaves the click unhandled, so the preference's own click handling still runs
    * after the presenter is told.
    */
   private val emailClickListener = object : Preference.OnPreferenceClickListener {
      override fun onPreferenceClick(preference: Preference): Boolean {
         accountPreferencePresenter.onEmailClicked()
         return false
      }
   }

   /**
    * A null number hides the whole row, while a non-null number such as "555-0100" becomes the
    * summary and makes the row visible again.
    */
   override fun updatePhoneNumber(phoneNumber: String?) {
      phoneNumber?.let {
         preferencePhoneNumber.summary = it
         preferencePhoneNumber.isVisible = true
      } ?: run {
         preferencePhoneNumber.isVisible = false
      }
   }

   /**
    * The preferences must be inflated and looked up before loadAccountInfo, since the presenter's
    * callbacks write to the lateinit preference fields.
    */
   override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
      setPreferencesFromResource(R.xml.preferences_user_account, rootKey)
      (GarneNexApplication.requireDependencies() as ApplicationComponent)
         .addModules(AccountModule(this))
         .inject(this)

      // The `!!` throws at creation if the XML lacks this key.
      preferencePhoneNumber = findPreference(USER_PREFS_PHONE_NUMBER_KEY)!!
      preferenceEmail = findPreference(USER_PREFS_EMAIL)!!
      preferenceEmail.onPreferenceClickListener = emailClickListener

      accountPreferencePresenter.loadAccountInfo()

   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      val v = super.onCreateView(inflater, container, savedInstanceState)
      // This is required for onPrepareOptionsMenu below to be called.
      setHasOptionsMenu(true)

      listView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))

      // With LayerDrawable's default nested padding, the transparent bottom layer's 50-pixel left
      // padding insets the black top layer, so the 2-pixel-high divider line starts 50 pixels in
      // from the left.
      val biggerCircle = ShapeDrawable().apply {
         intrinsicHeight = 2
         bounds = Rect(50, 0, 0, 0)
         paint.color = Color.BLACK
      }

      val smallerCircle = ShapeDrawable().apply {
         intrinsicHeight = 2
         bounds = Rect(40, 0, 0, 0)
         paint.color = Color.TRANSPARENT
         setPadding(50, 0, 0, 0)
      }

      setDivider(LayerDrawable(arrayOf<Drawable>(smallerCircle, biggerCircle)))

      return v
   }

   /**
    * This hides the host's home_settings item on this screen, and does nothing if the menu has no
    * such item.
    */
   override fun onPrepareOptionsMenu(menu: Menu) {
      val item = menu.findItem(R.id.home_settings)
      item?.isVisible = false
   }

   /**
    * REGISTER and NONE both set the warning icon, and VERIFIED only updates the summary, leaving
    * any existing icon unchanged.
    */
   override fun updateEmailStatus(accountStatus: AccountPreferencePresenter.AccountStatus, email: String?) {
      when (accountStatus) {
         AccountPreferencePresenter.AccountStatus.REGISTER -> {
            preferenceEmail.summary = email
            preferenceEmail.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_warning)
         }
         AccountPreferencePresenter.AccountStatus.VERIFIED -> {
            preferenceEmail.summary = email
         }
         AccountPreferencePresenter.AccountStatus.NONE -> {
            preferenceEmail.summary = requireContext().getString(R.string.tap_to_register)
            preferenceEmail.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_warning)
         }
         else -> {
         }
      }
   }
}
