/*
 * Sets up a screen's host view by inflating its layout into itself, titling the toolbar and
 * sending each toolbar navigation tap to whatever back-tap observer is set.
 */
package com.garnenex.content.host.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.common.util.Observer
import com.garnenex.content.host.presentation.model.event.BackTapEvent
import com.tmobile.techphd.R

@SuppressLint("ViewConstructor")
class ContentHostViewImpl(context: Context, title: String): FrameLayout(context), ContentHostView {
    override var backButtonTapsObserver: Observer<BackTapEvent>? = null

    private val toolbarLazy = lazy { findViewById<StyledToolbar>(R.id.content_host_activity_toolbar) }

    init {
        inflate(context, R.layout.content_host_activity, this)

        toolbarLazy.value.setTitle(title)
        // The observer is looked up at tap time, so it can be set or cleared after construction.
        toolbarLazy.value.configureNavigation {
            backButtonTapsObserver?.next(BackTapEvent.Tap)
        }
    }
}
