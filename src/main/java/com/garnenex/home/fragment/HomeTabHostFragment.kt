/*
 * Hosts a HomeTabFragment as a child in the content_fragment_host container of the inflated
 * content_host layout, adding it under a fixed tag.
 */
package com.garnenex.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

// Hosts the home tab fragment as a child fragment.
class HomeTabHostFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the child fragment manager restores the existing child, so the tag
        // lookup prevents adding a second HomeTabFragment.
        val fragment = childFragmentManager.findFragmentByTag(HOME_TAB_HOST_TAG)
        if (fragment == null) {
            childFragmentManager.beginTransaction().add(
                com.tmobile.techphd.R.id.content_fragment_host, HomeTabFragment(), HOME_TAB_HOST_TAG
            ).commit()
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.tmobile.techphd.R.layout.content_host, container, false)
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * Used for both the lookup and the add, so these must stay the same value.
         */
        val HOME_TAB_HOST_TAG : String = "home_tab_host_tag"
    }
}
