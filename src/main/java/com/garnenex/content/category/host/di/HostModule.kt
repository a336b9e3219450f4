package com.garnenex.content.category.host.di

import android.app.Activity
import com.garnenex.content.category.host.ContentCategoryHostActivity
import com.garnenex.content.category.host.presentation.presenter.HostPresenter
import com.garnenex.content.category.host.presentation.presenter.HostPresenterImpl
import com.garnenex.content.category.host.ui.view.ContentCategoryHostView
import com.garnenex.content.category.host.ui.view.ContentCategoryHostViewImpl
import com.garnenex.feature.support.di.SupportModule
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The category page's frame: its toolbar and back handling. */
@Module
class HostModule(private val activity: Activity) {
    @Provides fun presenter(): HostPresenter = HostPresenterImpl(activity)
    @Provides fun view(): ContentCategoryHostView = ContentCategoryHostViewImpl(activity)
}

@Subcomponent(modules = [HostModule::class, SupportModule::class])
interface ContentCategoryHostComponent {
    fun inject(activity: ContentCategoryHostActivity)
}
