package com.garnenex.content.di

import androidx.fragment.app.FragmentActivity
import com.garnenex.content.ContentFragment
import com.garnenex.content.presentation.presenter.ContentPresenter
import com.garnenex.content.presentation.presenter.ContentPresenterImpl
import com.garnenex.content.ui.view.ContentView
import com.garnenex.content.ui.view.ContentViewImpl
import com.garnenex.core.ui.toolbar.ActivityToolbarInteractor
import com.garnenex.core.ui.toolbar.ToolbarInteractor
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The Tech Support content tab's view and presenter, on the host activity's toolbar. */
@Module
class ContentModule(private val activity: FragmentActivity) {
    private val toolbar by lazy { ActivityToolbarInteractor(activity) }
    private val view by lazy { ContentViewImpl(activity, toolbar) }
    private val presenter by lazy { ContentPresenterImpl(activity) }

    @Provides fun view(): ContentView = view
    @Provides fun presenter(): ContentPresenter = presenter
    @Provides fun toolbar(): ToolbarInteractor = toolbar
}

@Subcomponent(modules = [ContentModule::class])
interface ContentComponent {
    fun inject(fragment: ContentFragment)
}
