/*
 * Hosts the category fragment under an app bar and a support button. onCreate injects the host and
 * app-bar collaborators, sets the injected host view as the content, ties the support button to a
 * lifecycle observer and adds the category fragment once. The activity's category type extra is
 * passed to that fragment as an argument. Back presses go into the host presenter's back-button
 * stream, and so do toolbar navigation taps, but the toolbar path is connected only between
 * onResume and onPause.
 */
package com.garnenex.content.category.host

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.remotesupportbasebar.ui.AppBarAnalytics
import com.garnenex.base.remotesupportbasebar.ui.AppBarInteractor
import com.garnenex.base.remotesupportbasebar.ui.AppBarPresenter
import com.garnenex.base.remotesupportbasebar.ui.AppBarRouter
import com.garnenex.base.remotesupportbasebar.ui.RemoteSupportBaseAppBarActivity
import com.garnenex.base.remotesupportbasebar.ui.RemoteSupportBaseAppBarView
import com.garnenex.base.ui.view.StyledFloatingActionButton
import com.garnenex.content.category.ContentCategoryFragment
import com.garnenex.content.category.host.di.HostModule
import com.garnenex.content.category.host.presentation.model.event.BackButtonTap
import com.garnenex.content.category.host.presentation.presenter.HostPresenter
import com.garnenex.content.category.host.presentation.presenter.HostPresenterImpl
import com.garnenex.content.category.host.ui.view.ContentCategoryHostView
import com.garnenex.core.support.di.SupportModule
import com.garnenex.support.fab.SupportFloatingActionButtonHostLifecycleObserver
import com.tmobile.techphd.R
import javax.inject.Inject

class ContentCategoryHostActivity : RemoteSupportBaseAppBarActivity() {

    // Presentation
    @Inject lateinit var hostPresenter: HostPresenter
    // named apart from the app bar's view, which the base class takes
    @Inject internal lateinit var hostView: ContentCategoryHostView

    // AppBar
    @Inject override lateinit var analyticsInteractor: AppBarAnalytics
    @Inject override lateinit var interactor: AppBarInteractor
    @Inject override lateinit var presenter: AppBarPresenter
    @Inject override lateinit var router: AppBarRouter

    /**
     * The view is looked up on every read, so it is null until setContentView has placed the
     * layout that contains this id.
     */
    override val view: RemoteSupportBaseAppBarView? get() =
        findViewById(R.id.content_category_host_app_bar)

    /**
     * super is not called, so the default back handling does not run here; what follows the tap
     * depends on the host presenter's stream.
     */
    override fun onBackPressed() {
        (hostPresenter as HostPresenterImpl).backButtonTaps().next(BackButtonTap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependency Injection
        (GarneNexApplication.requireDependencies() as ApplicationComponent)
            .plus(HostModule(this), SupportModule(this))
            .inject(this)

        setContentView(hostView as? View)

        // This must follow setContentView, because the button is found in the layout that call
        // installs.
        val supportFab =
            findViewById<StyledFloatingActionButton>(R.id.content_category_host_support_button)
        lifecycle.addObserver(SupportFloatingActionButtonHostLifecycleObserver(supportFab, this))

        // Fragment routing
        if (supportFragmentManager.findFragmentByTag("content_category_host_fragment_tag") == null) {
            val fragment: Fragment = ContentCategoryFragment()
            val arguments = Bundle()
            // The extra is copied under a different key, category_type; a missing extra stores
            // null.
            arguments.putString(
                "category_type",
                intent.getStringExtra("content_category_type"))
            fragment.arguments = arguments
            supportFragmentManager
                .beginTransaction()
                .add(R.id.content_category_host_fragment_host, fragment, "content_category_host_fragment_tag")
                .commit()
        }
    }

    override fun onPause() {
        hostView.setBackButtonTapsObserver(null)
        super.onPause()
    }

    /**
     * The cast assumes HostPresenterImpl. The stream is set here and cleared in onPause, so
     * toolbar taps are dropped while the activity is paused.
     */
    override fun onResume() {
        super.onResume()
        hostView.setBackButtonTapsObserver((hostPresenter as HostPresenterImpl).backButtonTaps())
    }
}
