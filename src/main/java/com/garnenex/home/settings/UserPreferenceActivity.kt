/*
 * Hosts the user settings screen: onCreate inflates the layout, makes the styled toolbar the
 * action bar with its navigation routed to onBackPressed, and on first creation shows the
 * preference fragment through showFragment. Every fragment shown replaces the container's content
 * with slide animations and goes on the back stack. Back presses pop that stack until only the
 * first entry is left, and then close the activity.
 */
package com.garnenex.home.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garnenex.base.ui.view.StyledToolbar
import com.tmobile.techphd.R

/**
 * [AppCompatActivity] implementation for user settings.  Creates a {@link Fragment} to handle
 * display and user choices of preferences.
 */
class UserPreferenceActivity : AppCompatActivity(), FragmentHost {

    /**
     * This is lazy, so the lookup waits until first use, which comes after setContentView in
     * onCreate; an earlier lookup would find no view.
     */
    private val toolbar: StyledToolbar by lazy { findViewById<StyledToolbar>(R.id.settings_toolbar) }

    override fun showFragment(fragment: Fragment) {
        // fragment.toString() serves as both the tag and the back-stack name. The last two
        // animations play in reverse when an entry is popped.
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.fragment_container, fragment, fragment.toString()).addToBackStack(fragment.toString()).commit()
    }

    override fun onBackPressed() {
        val fragManager = supportFragmentManager
        // A count of one means only the root preference fragment is left. Popping it would leave
        // the container empty, so the activity finishes instead.
        if (fragManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
        // This runs on both branches, so finishing and popping slide out the same way.
        overridePendingTransition(R.anim.slide_in_left,
            R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_preference_activity)
        setSupportActionBar(toolbar.standardToolbar)
        toolbar.configureNavigation {
            onBackPressed()
        }

        supportActionBar?.title = resources.getString(R.string.settings)

        // A non-null bundle means the fragment manager restores the earlier back stack itself;
        // adding the fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(UserPreferenceFragment())
        }
    }
}
