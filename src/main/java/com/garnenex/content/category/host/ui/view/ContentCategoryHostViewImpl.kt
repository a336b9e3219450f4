/*
 * Builds the host screen's layout and turns toolbar navigation taps into BackButtonTap events for
 * whichever observer is currently set; with none set, the taps are dropped.
 */
package com.garnenex.content.category.host.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.common.util.Observer
import com.garnenex.content.category.host.presentation.model.event.BackButtonTap
import com.tmobile.techphd.R

class ContentCategoryHostViewImpl(context: Context) :
    FrameLayout(context),
    ContentCategoryHostView {

    private val toolbar: StyledToolbar by lazy {
        findViewById<StyledToolbar>(R.id.content_category_host_toolbar)
    }

    private var backButtonTapsObserver: Observer<BackButtonTap>? = null

    init {
        // Inflation must come first, because the lazy toolbar lookup below reads from this
        // inflated layout.
        View.inflate(context, R.layout.content_category_host, this)

        toolbar.configureNavigation {
            backButtonTapsObserver?.next(BackButtonTap)
        }
    }

    fun getBackButtonTapsObserver() = this.backButtonTapsObserver

    override fun setBackButtonTapsObserver(observer: Observer<BackButtonTap>?) {
        backButtonTapsObserver = observer
    }
}
