/*
 * Shows one content article inside a screen that has the remote-support app bar. onCreate injects
 * dependencies, sets the injected host view as the layout and attaches the support button's
 * lifecycle observer. On first creation only, it also adds ContentArticleFragment with the URL
 * taken from the launching intent. System back presses and back-button taps both run through
 * handleBack, which lets the article step back first and only otherwise sends BackTapEvent to
 * HostPresenter. The back-tap observer is attached only between onResume and onPause.
 */
package com.garnenex.content.host

import android.os.Bundle
import android.view.View
import com.garnenex.GarneNexApplication
import com.garnenex.base.remotesupportbasebar.ui.AppBarAnalytics
import com.garnenex.base.remotesupportbasebar.ui.AppBarInteractor
import com.garnenex.base.remotesupportbasebar.ui.AppBarPresenter
import com.garnenex.base.remotesupportbasebar.ui.AppBarRouter
import com.garnenex.base.remotesupportbasebar.ui.RemoteSupportBaseAppBarActivity
import com.garnenex.base.remotesupportbasebar.ui.RemoteSupportBaseAppBarView
import com.garnenex.common.util.Observer
import com.garnenex.content.article.ContentArticleFragment
import com.garnenex.content.host.di.ContentHostModule
import com.garnenex.content.host.mvi.model.intent.BackTapEvent
import com.garnenex.content.host.mvi.presenter.HostPresenter
import com.garnenex.content.host.ui.view.ContentHostView
import com.garnenex.feature.support.di.SupportModule
import com.garnenex.support.fab.SupportFloatingActionButtonHostLifecycleObserver
import com.tmobile.techphd.R
import javax.inject.Inject

class ContentHostActivity : RemoteSupportBaseAppBarActivity() {

    @Inject
    override lateinit var analyticsInteractor: AppBarAnalytics

    @Inject
    lateinit var hostPresenter: HostPresenter

    @Inject
    override lateinit var interactor: AppBarInteractor

    @Inject
    override lateinit var presenter: AppBarPresenter

    @Inject
    override lateinit var router: AppBarRouter

    // Getter renamed on the JVM so it does not clash with getView() below
    @Inject
    @get:JvmName("getHostView")
    lateinit var hostView: ContentHostView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because hostView and the presenters are lateinit and reading
        // them earlier throws UninitializedPropertyAccessException.
        GarneNexApplication.requireDependencies()
                .plus(ContentHostModule(this, intent), SupportModule(this))
                .inject(this)

        setContentView(hostView as? View)

        // This runs after setContentView so that findViewById can locate the support button in the
        // host view.
        lifecycle.addObserver(SupportFloatingActionButtonHostLifecycleObserver(findViewById(R.id.content_host_activity_support_button), this))

        // The tag lookup keeps a recreated activity from adding a second article fragment on top
        // of the one the fragment manager restores.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT_HOST) == null) {
            supportFragmentManager.beginTransaction()
                    .add(
                            R.id.content_host_activity_fragment_host,
                            ContentArticleFragment().apply {
                                arguments = Bundle().apply {
                                    // The intent's "content_host_url" extra is passed on as
                                    // "content_article_url", so a missing extra stores null.
                                    putString("content_article_url", intent.getStringExtra("content_host_url"))
                                }
                            },
                            FRAGMENT_TAG_CONTENT_HOST
                    )
                    .commit()
        }
    }

    override fun onPause() {
        // Clearing the observer before super.onPause stops back taps from reaching handleBack
        // while the activity is paused.
        hostView.backButtonTapsObserver = null

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // A new observer is attached on every resume, pairing with the clear in onPause.
        hostView.backButtonTapsObserver = object : Observer<BackTapEvent>() {
            override fun onNext(action: BackTapEvent) {
                handleBack()
            }
        }
    }

    /**
     * super is not called, so the default finish is skipped and back handling is left entirely to
     * handleBack.
     */
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Gives the base class its app bar by looking it up in the current layout, which returns null
     * before setContentView.
     */
    override val view: RemoteSupportBaseAppBarView? get() {
        return findViewById(R.id.content_host_app_bar)
    }

    private fun handleBack() {
        // as? yields null both when no fragment has the tag and when the tagged fragment is of
        // another type.
        val articleFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT_HOST) as? ContentArticleFragment

        if (articleFragment == null) {
            // With no article fragment, the presenter receives the back tap straight away.
            hostPresenter.intents().next(BackTapEvent)
        } else {
            // The article handles the back tap first; it reports false when it could not go back
            articleFragment.articleView.checkCanGoBack {
                // it is false when the article had no page to go back to, so only then is the back
                // tap passed up to the presenter.
                if (!it) {
                    hostPresenter.intents().next(BackTapEvent)
                }
            }
        }
    }

    /**
     * Holds the tag shared by the fragment add in onCreate and the lookup in handleBack.
     */
    companion object Fragments {
        private const val FRAGMENT_TAG_CONTENT_HOST = "content_host_fragment_tag"
    }
}
