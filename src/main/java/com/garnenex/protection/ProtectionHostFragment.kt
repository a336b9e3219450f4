/*
 * Gives the protection screen a container: it inflates content_host and places one
 * ProtectionFragment as a child fragment in its content_fragment_host slot.
 */
package com.garnenex.protection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.tmobile.techphd.R

class ProtectionHostFragment : Fragment() {

    //-------------------------
    // Fragment Lifecycle
    //-------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tag check stops a second copy from being added when the child fragment manager has
        // restored the fragment after recreation.
        if (childFragmentManager.findFragmentByTag("protection_host_tag") == null) {
            childFragmentManager.beginTransaction().add(R.id.content_fragment_host, ProtectionFragment(), "protection_host_tag").commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.content_host, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
