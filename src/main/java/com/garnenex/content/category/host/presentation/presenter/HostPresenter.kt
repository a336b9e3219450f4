package com.garnenex.content.category.host.presentation.presenter

import android.app.Activity
import com.garnenex.common.util.Observer
import com.garnenex.content.category.host.presentation.model.event.BackButtonTap

interface HostPresenter

/** Back closes the category's page, sliding back to the tab. */
class HostPresenterImpl(private val activity: Activity) : HostPresenter {
    private val back = object : Observer<BackButtonTap>() {
        override fun onNext(t: BackButtonTap) {
            activity.finish()
            activity.overridePendingTransition(com.tmobile.techphd.R.anim.slide_in_left, com.tmobile.techphd.R.anim.slide_out_right)
        }
    }

    fun backButtonTaps(): Observer<BackButtonTap> = back
}
