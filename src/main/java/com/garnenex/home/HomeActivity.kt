/*
 * Hosts the signed-in home screen: a bottom navigation row switches four tab fragments in one
 * container, a toolbar offers settings, and a floating support button can get a first-visit
 * overlay. onCreate sends users with no stored session to registration; otherwise it injects
 * dependencies, wires the in-app rating presenter and interactor to each other, then loads the
 * layout and picks the tab. Every tab change goes through replaceFragment under one shared tag and
 * then updateNavigation, which highlights the chosen item and logs a tab-viewed analytic. Back
 * presses, restore-after-recreation and the overlay all find the current tab by looking up that
 * tag.
 */
package com.garnenex.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.remotesupportbasebar.ui.AppBarAnalytics
import com.garnenex.base.remotesupportbasebar.ui.AppBarInteractor
import com.garnenex.base.remotesupportbasebar.ui.AppBarPresenter
import com.garnenex.base.remotesupportbasebar.ui.AppBarRouter
import com.garnenex.base.remotesupportbasebar.ui.RemoteSupportBaseAppBarActivity
import com.garnenex.base.remotesupportbasebar.ui.RemoteSupportBaseAppBarView
import com.garnenex.base.ui.control.NavigationItemView
import com.garnenex.base.ui.view.StyledFloatingActionButton
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.benefits.BenefitsFragment
import com.garnenex.common.util.Maybe
import com.garnenex.content.ContentHostFragment
import com.garnenex.core.session.UserSessionStore
import com.garnenex.feature.graphics.blur.BlurCache
import com.garnenex.feature.graphics.blur.BlurHelper
import com.garnenex.feature.rating.data.InAppRatingGateway
import com.garnenex.feature.rating.di.ActivityContextModule
import com.garnenex.feature.rating.presentation.InAppRatingInteractor
import com.garnenex.feature.rating.presentation.InAppRatingInteractorImpl
import com.garnenex.feature.rating.presentation.InAppRatingPresenter
import com.garnenex.feature.rating.presentation.InAppRatingPresenterImpl
import com.garnenex.feature.rating.presentation.InAppRatingRouter
import com.garnenex.feature.support.di.SupportModule
import com.garnenex.home.di.HomeModule
import com.garnenex.home.fragment.HomeTabHostFragment
import com.garnenex.home.navigation.model.HomeTab
import com.garnenex.home.navigation.model.event.HomeTabViewedEvent
import com.garnenex.home.navigation.presenter.HomePresenter
import com.garnenex.home.navigation.presenter.HomePresenterImpl
import com.garnenex.home.settings.UserPreferenceActivity
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.protection.ProtectionHostFragment
import com.garnenex.registration.RegistrationActivity
import com.garnenex.support.fab.SupportFloatingActionButtonHostLifecycleObserver
import com.garnenex.support.overlay.SupportOverlayActivity
import com.garnenex.support.overlay.presentation.presenter.OverlayPresenterImpl
import com.tmobile.techphd.R
import org.threeten.bp.ZonedDateTime
import javax.inject.Inject

class HomeActivity : RemoteSupportBaseAppBarActivity() {

    @Inject
    lateinit var inAppRatingGateway: InAppRatingGateway
    @Inject
    lateinit var inAppRatingPresenter: InAppRatingPresenter
    @Inject
    lateinit var inAppRatingInteractor: InAppRatingInteractor
    @Inject
    lateinit var inAppRatingRouter: InAppRatingRouter
    @Inject
    override lateinit var router: AppBarRouter
    @Inject
    override lateinit var interactor: AppBarInteractor
    @Inject
    override lateinit var presenter: AppBarPresenter
    @Inject
    lateinit var eventsTracker: EventsTracker
    @Inject
    override lateinit var analyticsInteractor: AppBarAnalytics
    @Inject
    lateinit var blurHelper: BlurHelper
    @Inject
    lateinit var blurCache: BlurCache
    @Inject
    lateinit var homePresenter: HomePresenter

    fun getAnalyticsInteractorOverride(): AppBarAnalytics = analyticsInteractor
    fun getRouterOverride(): AppBarRouter = router
    fun getInteractorOverride(): AppBarInteractor = interactor
    fun getPresenterOverride(): AppBarPresenter = presenter
    /**
     * Backed by the lazily found app bar, so reading it before setContentView has run would cache
     * a null lookup.
     */
    override val view: RemoteSupportBaseAppBarView? get() = appBarView


    /**
     * Each lazy view below looks up its view once and keeps the result, so none may be read before
     * setContentView in onCreate.
     */
    private val rootView: View by lazy {
        findViewById<View>(R.id.home_root)
    }
    private val homeNavigationItem: NavigationItemView by lazy {
        findViewById<NavigationItemView>(R.id.home_navigation_item_home)
    }
    private val protectionNavigationItem: NavigationItemView by lazy {
        findViewById<NavigationItemView>(R.id.home_navigation_item_protection)
    }
    private val contentNavigationItem: NavigationItemView by lazy {
        findViewById<NavigationItemView>(R.id.home_navigation_item_content)
    }
    private val benefitsNavigationItem: NavigationItemView by lazy {
        findViewById<NavigationItemView>(R.id.home_navigation_item_benefits)
    }
    private val supportButton: StyledFloatingActionButton by lazy {
        findViewById<StyledFloatingActionButton>(R.id.home_support_button)
    }
    private val appBarView: RemoteSupportBaseAppBarView by lazy {
        findViewById<RemoteSupportBaseAppBarView>(R.id.app_bar_layout)
    }
    val toolbar: StyledToolbar by lazy {
        findViewById<StyledToolbar>(R.id.home_toolbar)
    }
    /**
     * Unwinds the innermost history first: the current tab fragment's own child back stack, then
     * the activity's back stack, and only when both are empty the default behaviour, which
     * finishes the activity.
     */
    override fun onBackPressed() {

        if(supportFragmentManager.findFragmentByTag("home_fragment_tag") != null){
            if(supportFragmentManager.findFragmentByTag("home_fragment_tag")!!.childFragmentManager.backStackEntryCount > 0 ){
                supportFragmentManager.findFragmentByTag("home_fragment_tag")!!.childFragmentManager.popBackStack()
                return
            }
        }

        if(supportFragmentManager.backStackEntryCount > 0 ) {
            supportFragmentManager.popBackStack()
            return
        } else {
            super.onBackPressed()
        }

    }


    /**
     * Registration is opened only when both the session key and the secret are null or empty; a
     * session with either one present continues into the home screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val store = UserSessionStore(this)

        if(store.getSessionKey().isNullOrEmpty() && store.getSessionSecret().isNullOrEmpty()) {
            startActivity(Intent(this, RegistrationActivity::class.java))
            finish()
        } else {
            (GarneNexApplication.requireDependencies() as ApplicationComponent)
                    .activityComponent(
                            HomeModule(this),
                            SupportModule(this),
                            ActivityContextModule(this))
                    .inject(this)
            (inAppRatingPresenter as InAppRatingPresenterImpl).apply {
                // The presenter and interactor are wired to each other by hand after injection;
                // the casts require the injected objects to be exactly these implementation
                // classes.
                setInteractor(inAppRatingInteractor)
                setRouter(inAppRatingRouter)
            }
            (inAppRatingInteractor as InAppRatingInteractorImpl).setPresenter(inAppRatingPresenter)
            // The layout must be set before the lazy views are first read just below.
            setContentView(R.layout.home)
            setSupportActionBar(toolbar.standardToolbar)
            lifecycle.addObserver(SupportFloatingActionButtonHostLifecycleObserver(supportButton, this))

            // On a fresh start no tagged fragment exists, so the intent picks the tab; after
            // recreation the fragment manager has already restored the tab fragment, so only the
            // highlight and analytic are redone instead of replacing it.
            val fragment =  supportFragmentManager.findFragmentByTag("home_fragment_tag")
            if(fragment == null){
                handleIntent(intent)
            } else if( fragment is HomeTabHostFragment ){
                updateNavigation(HomeTab.HOME)
            } else if( fragment is ProtectionHostFragment ){
                updateNavigation(HomeTab.PROTECTION)
            } else if( fragment is BenefitsFragment ){
                updateNavigation(HomeTab.EXTRAS)
            } else if( fragment is ContentHostFragment ){
                updateNavigation(HomeTab.CONTENT)
            }

            // Each item replaces the tab even when it is already showing, so tapping the active
            // item recreates its fragment and logs another tab view.
            homeNavigationItem.setOnClickListener {
                replaceFragment(HomeTabHostFragment())
                updateNavigation(HomeTab.HOME)
            }
            protectionNavigationItem.setOnClickListener {
                replaceFragment(ProtectionHostFragment())
                updateNavigation(HomeTab.PROTECTION)
            }
            contentNavigationItem.setOnClickListener {
                replaceFragment(ContentHostFragment())
                updateNavigation(HomeTab.CONTENT)
            }
            benefitsNavigationItem.setOnClickListener {
                replaceFragment(BenefitsFragment())
                updateNavigation(HomeTab.EXTRAS)
            }
            // The overlay that points at the support button shows on the first visit.
            if (OverlayPresenterImpl.isDue(this)) showSupportOverlay()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.home, menu)
        // The settings item is added to whatever menu the base class builds, since the superclass
        // result is returned.
        return super.onCreateOptionsMenu(menu)
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent to the running activity always swaps in the requested tab, discarding the
        // current tab fragment and its child back stack.
        handleIntent(intent)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item is left to the base class; for settings the slide transition must follow
        // startActivity to apply to that launch.
        if (item.itemId == R.id.home_settings) {
            startActivity(Intent(this, UserPreferenceActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.SETTINGS_MENU_ICON_TAPPED).build())
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onPause() {
        super.onPause()
        (inAppRatingPresenter as InAppRatingPresenterImpl).pause()
    }
    override fun onResume() {
        super.onResume()
        (inAppRatingPresenter as InAppRatingPresenterImpl).resume()

    }
    override fun onStart() {
        super.onStart()
        (homePresenter as HomePresenterImpl).tabViewedObserver().next(HomeTabViewedEvent(ZonedDateTime.now()))
    }
    /**
     * The overlay needs the button's measured position, so it is launched immediately only once
     * the button has a size; otherwise it waits for a layout pass.
     */
    fun showSupportOverlay() {
        fun showOverlay() {
            // Cache a snapshot of the current screen for the overlay's background
            blurHelper.render(rootView)?.apply { blurCache.store(this) }
            val intent = Intent(this, SupportOverlayActivity::class.java)
            "cutout_center_x".apply {
                // Coordinates come from the button's left and top within its parent plus half its
                // size; for example left 900 and width 160 give a centre x of 980 and a radius of
                // 80.
                intent.putExtra(this, supportButton.left + supportButton.width/2f)
            }
            "cutout_center_y".apply {
                intent.putExtra(this, supportButton.top + supportButton.height/2f)
            }
            "support_button_radius".apply {
                intent.putExtra(this, supportButton.width/2f)
            }
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        if(supportButton.width > 0 && supportButton.height > 0) {
            showOverlay()
        } else {
            supportButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if(supportButton.width > 0 || supportButton.height > 0) {
                        showOverlay()
                        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }
    /**
     * All tabs share one tag, so a lookup by that tag always returns whichever tab fragment was
     * committed last; the commit runs asynchronously, after this method returns.
     */
    private fun replaceFragment(fragment: Fragment){
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.home_fragment_host,
                        fragment,
                        "home_fragment_tag")
                .commit()
    }

    private fun handleIntent(intent: Intent) {
        // The extra is treated as an index into the HomeTab values and must lie within their
        // range; with no extras at all the tab falls back to HOME, while extras lacking this key
        // yield index 0, the first declared tab.
        val tab = intent.extras?.getInt("active_navigation_item")?.let {
            HomeTab.values()[it]
        } ?: HomeTab.HOME

        when (tab) {
            HomeTab.HOME -> HomeTabHostFragment()
            HomeTab.PROTECTION -> ProtectionHostFragment()
            HomeTab.EXTRAS -> BenefitsFragment()
            HomeTab.CONTENT -> ContentHostFragment()
        }
                .let { replaceFragment(it) }
        updateNavigation(tab)
    }
    private fun updateNavigation(tab: HomeTab){
        // Every item is updated, with exactly one set to the selected state, so a highlight left
        // over from an earlier tab is cleared.
        HomeTab.values().forEach { navigationTab ->
            when(navigationTab){
                HomeTab.HOME -> homeNavigationItem
                HomeTab.PROTECTION -> protectionNavigationItem
                HomeTab.EXTRAS -> benefitsNavigationItem
                HomeTab.CONTENT -> contentNavigationItem
            }.applyState(navigationTab == tab, Maybe.nothing())
        }

        // The analytic uses fixed display labels, so the CONTENT tab is reported as "Tech Support"
        // and EXTRAS as "Extras".
        Analytic.Builder().withEvent(Analytic.Event.TAB_VIEWED).withProperty(Analytic.Property.WHICH,
                when(tab){
                    HomeTab.HOME ->  "Home"
                    HomeTab.PROTECTION -> "Protection"
                    HomeTab.EXTRAS ->  "Extras"
                    HomeTab.CONTENT ->"Tech Support"
        }).build().let { eventsTracker.track(it) }
    }

}
