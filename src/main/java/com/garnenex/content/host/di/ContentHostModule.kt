package com.garnenex.content.host.di

import android.app.Activity
import android.content.Intent
import com.garnenex.content.host.ContentHostActivity
import com.garnenex.content.host.mvi.presenter.HostPresenter
import com.garnenex.content.host.mvi.presenter.HostPresenterImpl
import com.garnenex.content.host.ui.view.ContentHostView
import com.garnenex.content.host.ui.view.ContentHostViewImpl
import com.garnenex.feature.support.di.SupportModule
import com.tmobile.techphd.R
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The article viewer's frame, titled as the Tech Support tab. */
@Module
class ContentHostModule(private val activity: Activity, private val intent: Intent) {
    @Provides fun presenter(): HostPresenter = HostPresenterImpl(activity)
    @Provides fun view(): ContentHostView = ContentHostViewImpl(activity, activity.getString(R.string.tab_title_content))
}

@Subcomponent(modules = [ContentHostModule::class, SupportModule::class])
interface ContentHostComponent {
    fun inject(activity: ContentHostActivity)
}
