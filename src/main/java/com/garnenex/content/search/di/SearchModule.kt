package com.garnenex.content.search.di

import com.garnenex.content.search.ContentSearchActivity
import com.garnenex.content.search.presentation.presenter.SearchPresenter
import com.garnenex.content.search.ui.view.ContentSearchView
import com.garnenex.content.search.ui.view.ContentSearchViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class SearchModule(private val activity: ContentSearchActivity) {
    private val view by lazy { ContentSearchViewImpl(activity) }
    private val presenter by lazy { SearchPresenter(activity) }

    @Provides fun view(): ContentSearchView = view
    @Provides fun presenter(): SearchPresenter = presenter
}

@Subcomponent(modules = [SearchModule::class])
interface SearchComponent {
    fun inject(activity: ContentSearchActivity)
}
