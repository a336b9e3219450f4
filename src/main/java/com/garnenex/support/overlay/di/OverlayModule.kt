package com.garnenex.support.overlay.di

import android.app.Activity
import android.content.Intent
import com.garnenex.core.graphics.blur.BlurCache
import com.garnenex.support.overlay.SupportOverlayActivity
import com.garnenex.support.overlay.presentation.presenter.OverlayPresenter
import com.garnenex.support.overlay.presentation.presenter.OverlayPresenterImpl
import com.garnenex.support.overlay.ui.view.SupportOverlayView
import com.garnenex.support.overlay.ui.view.SupportOverlayViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The overlay's view, over the cached blurred snapshot, with the cutout that the intent gives. */
@Module
class OverlayModule(private val activity: Activity, private val intent: Intent) {
    @Provides fun presenter(): OverlayPresenter = OverlayPresenterImpl(activity)

    @Provides fun view(blurCache: BlurCache): SupportOverlayView {
        val center = if (intent.hasExtra("cutout_center_x") && intent.hasExtra("cutout_center_y"))
            intent.getFloatExtra("cutout_center_x", 0f) to intent.getFloatExtra("cutout_center_y", 0f) else null
        val radius = if (intent.hasExtra("support_button_radius")) intent.getFloatExtra("support_button_radius", 0f) else null
        return SupportOverlayViewImpl(activity, blurCache, center, radius)
    }
}

@Subcomponent(modules = [OverlayModule::class])
interface OverlayComponent {
    fun inject(activity: SupportOverlayActivity)
}
