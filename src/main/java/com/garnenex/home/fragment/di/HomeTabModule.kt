package com.garnenex.home.fragment.di

import androidx.fragment.app.Fragment
import com.garnenex.common.toolbar.interactor.HostToolbarInteractor
import com.garnenex.common.toolbar.interactor.ToolbarInteractor
import com.garnenex.home.fragment.HomeTabFragment
import com.garnenex.home.fragment.mvp.interactor.HomeTabInteractor
import com.garnenex.home.fragment.mvp.interactor.HomeTabInteractorImpl
import com.garnenex.home.fragment.mvp.presenter.HomeTabPresenter
import com.garnenex.home.fragment.mvp.presenter.HomeTabPresenterImpl
import com.garnenex.home.fragment.ui.view.HomeTabView
import com.garnenex.home.fragment.ui.view.HomeTabViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The home tab's view, presenter and interactor, on the host activity's toolbar. */
@Module
class HomeTabModule(private val fragment: Fragment) {
    private val activity get() = fragment.requireActivity()
    private val view by lazy { HomeTabViewImpl(activity) }
    private val presenter by lazy { HomeTabPresenterImpl(view) }
    private val interactor by lazy { HomeTabInteractorImpl(activity, presenter) }

    @Provides fun view(): HomeTabView = view
    @Provides fun presenter(): HomeTabPresenter = presenter
    @Provides fun interactor(): HomeTabInteractor = interactor
    @Provides fun toolbar(): ToolbarInteractor = HostToolbarInteractor(activity)
}

@Subcomponent(modules = [HomeTabModule::class])
interface HomeTabComponent {
    fun inject(fragment: HomeTabFragment)
}
