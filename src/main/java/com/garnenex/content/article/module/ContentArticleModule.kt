package com.garnenex.content.article.module

import android.app.Activity
import android.os.Bundle
import com.garnenex.content.article.ContentArticleFragment
import com.garnenex.content.article.mvp.presenter.ContentArticlePresenter
import com.garnenex.content.article.mvp.presenter.ContentArticlePresenterImpl
import com.garnenex.content.article.ui.view.ContentArticleView
import com.garnenex.content.article.ui.view.ContentArticleViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** An article's page; the argument content_article_url holds its address. */
@Module
class ContentArticleModule(private val activity: Activity, private val arguments: Bundle?) {
    @Provides fun view(): ContentArticleView = ContentArticleViewImpl(activity)
    @Provides fun presenter(): ContentArticlePresenter =
        ContentArticlePresenterImpl(activity, arguments?.getString("content_article_url"))
}

@Subcomponent(modules = [ContentArticleModule::class])
interface ContentArticleComponent {
    fun inject(fragment: ContentArticleFragment)
}
