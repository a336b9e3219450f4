/*
 * Holds ContentFragment as a child fragment in its content_host layout, adding it only once.
 */
package com.garnenex.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tmobile.techphd.R

class ContentHostFragment : Fragment() {

    /**
     * After recreation the child fragment manager restores the tagged child, so the tag lookup
     * keeps a second copy from being added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there's not a Fragment
        if (childFragmentManager.findFragmentByTag("content_fragment_tag") == null) {
            // Add it
            childFragmentManager.beginTransaction()
                .add(R.id.content_fragment_host, ContentFragment(), "content_fragment_tag").commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.content_host, container, false)
    }
}
