/*
 * Shows a preference screen loaded from an XML resource inside one fragment, with an up arrow and
 * an action bar title taken from that screen.
 */
package com.garnenex.protection.preferences

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import com.tmobile.techphd.R

class DebugPreferencesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.protection_debug_preference_activity)
        // commitNow attaches the fragment synchronously, which runs onCreatePreferences before the
        // next lines read preferenceScreen.title; a plain commit would leave that screen unset
        // here.
        val prefsFragment = ProtectionDebugPreferenceFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.preferences, prefsFragment)
            .commitNow()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = prefsFragment.preferenceScreen.title
    }

    /**
     * Up first pops a fragment back stack entry if there is one, and falls back to the default up
     * handling only when nothing was popped.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.popBackStackImmediate()) {
            return true
        }
        return super.onSupportNavigateUp()
    }

    class ProtectionDebugPreferenceFragment : PreferenceFragmentCompat() {
        private var cache: HashMap<*, *>? = null

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.protection_debug_preferences, rootKey)
        }

        /**
         * Empties cache only when it is non-null; onDestroyView calls this after the fragment's
         * view is torn down.
         */
        fun clearCache() {
            cache?.clear()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            clearCache()
        }
    }
}
