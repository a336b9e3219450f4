package com.garnenex.content.category.di

import android.app.Activity
import android.os.Bundle
import com.garnenex.content.category.ContentCategoryFragment
import com.garnenex.content.category.presentation.presenter.ContentCategoryPresenter
import com.garnenex.content.category.presentation.presenter.ContentCategoryPresenterImpl
import com.garnenex.content.category.ui.view.ContentCategoryView
import com.garnenex.content.category.ui.view.ContentCategoryViewImpl
import com.garnenex.content.data.model.Content
import com.garnenex.lean.EventsTracker
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** A category's article list; the argument category_type holds the category's name. */
@Module
class ContentCategoryModule(private val activity: Activity, private val arguments: Bundle?) {
    private val category = Content.Category(
        Content.Category.Type.values().firstOrNull { it.name == arguments?.getString("category_type") }
            ?: Content.Category.Type.GETTING_STARTED
    )

    @Provides fun view(): ContentCategoryView = ContentCategoryViewImpl(activity)
    @Provides fun presenter(eventsTracker: EventsTracker): ContentCategoryPresenter =
        ContentCategoryPresenterImpl(activity, category, eventsTracker)
}

@Subcomponent(modules = [ContentCategoryModule::class])
interface ContentCategoryComponent {
    fun inject(fragment: ContentCategoryFragment)
}
