package com.garnenex.content.host.mvi.presenter

import android.app.Activity
import com.garnenex.common.util.Observer
import com.garnenex.content.host.mvi.model.intent.BackTapEvent

interface HostPresenter {
    fun intents(): Observer<BackTapEvent>
}

/** A back that the article could not take inside its page closes the viewer. */
class HostPresenterImpl(private val activity: Activity) : HostPresenter {
    private val back = object : Observer<BackTapEvent>() {
        override fun onNext(t: BackTapEvent) {
            activity.finish()
            activity.overridePendingTransition(com.tmobile.techphd.R.anim.slide_in_left, com.tmobile.techphd.R.anim.slide_out_right)
        }
    }

    override fun intents(): Observer<BackTapEvent> = back
}
