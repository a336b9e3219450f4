package com.garnenex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.backend.GarneNexBackend
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.base.ui.view.StyledFloatingActionButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.content.category.host.ContentCategoryHostActivity
import com.garnenex.content.host.ContentHostActivity
import com.garnenex.core.graphics.blur.BlurCache
import com.garnenex.core.session.UserSessionStore
import com.garnenex.benefits.BenefitsFragment
import com.garnenex.content.ContentHostFragment
import com.garnenex.home.HomeActivity
import com.garnenex.onboarding.splashscreen.ui.SplashActivity
import com.garnenex.onboarding.splashscreen.ui.SplashInteractorImpl
import com.garnenex.home.fragment.HomeTabHostFragment
import com.garnenex.registration.RegistrationActivity
import com.garnenex.home.navigation.model.HomeTab
import com.garnenex.support.overlay.SupportOverlayActivity
import com.garnenex.support.overlay.presentation.presenter.OverlayPresenterImpl
import com.leinardi.android.speeddial.FabWithLabelView
import com.tmobile.techphd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The other version's home tab, support button and overlay, and the content hosts. */
@RunWith(RobolectricTestRunner::class)
class GarneNexHomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = GarneNexBackend()
    private lateinit var account: GarneNexBackend.Account
    private val supportTaps = mutableListOf<Intent>()
    private val supportReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { supportTaps += intent }
    }

    @Before
    fun setUp() {
        account = signIn(backend)
        LocalBroadcastManager.getInstance(app).registerReceiver(supportReceiver, IntentFilter("support_button_tapped"))
    }

    @After
    fun stop() = backend.close()

    private fun category(type: String) = Robolectric.buildActivity(ContentCategoryHostActivity::class.java,
        Intent(app, ContentCategoryHostActivity::class.java).putExtra("content_category_type", type)).setup().get()

    /** Starts the support dialog that the button asked for, and gives its title. */
    private fun dialogTitle(started: Intent) =
        supportDialog(started).second.findViewById<TextView>(com.dev.garnenex.R.id.action_dialog_title).text.toString()

    @Test // GN-2: the splash opens the home shell, which shows its tabs (and, on the first visit, the support overlay); no session sends to registration
    fun homeShellShowsItsTabsAndRedirectsWithoutASession() {
        app.getSharedPreferences("garnenex_onboarding", Context.MODE_PRIVATE).edit().putBoolean("terms_accepted", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashInteractorImpl.SPLASH_MILLIS))
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, started).setup()
        val home = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        fun tab() = home.supportFragmentManager.findFragmentByTag("home_fragment_tag")
        assertTrue(tab() is HomeTabHostFragment)
        // The overlay waits for the button's layout, which follows the loaded support options.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val overlay = shadowOf(home).nextStartedActivity
        assertEquals(SupportOverlayActivity::class.java.name, overlay.component!!.className)
        assertTrue(overlay.getFloatExtra("support_button_radius", 0f) > 0f)
        home.findViewById<View>(R.id.home_navigation_item_content).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tab() is ContentHostFragment)
        controller.newIntent(Intent().putExtra("active_navigation_item", HomeTab.EXTRAS.ordinal))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tab() is BenefitsFragment)

        UserSessionStore(app).store(null, null)
        val out = Robolectric.buildActivity(HomeActivity::class.java).create().get()
        assertEquals(RegistrationActivity::class.java.name, shadowOf(out).nextStartedActivity.component!!.className)
        assertTrue(out.isFinishing)
    }

    @Test // GN-26: the support button offers device, policy and carrier support; each option opens its dialog
    fun supportButtonOpensEachOptionsDialog() {
        val activity = category("GPS")
        val fab = activity.findViewById<StyledFloatingActionButton>(R.id.content_category_host_support_button)
        waitFor { fab.actionItems.size == 3 }
        fab.open()
        assertTrue(fab.isOpen)
        val titles = listOf(R.id.support_option_device, R.id.support_option_policy, R.id.support_option_carrier).map { id ->
            activity.findViewById<FabWithLabelView>(id).fab.performClick()
            dialogTitle(shadowOf(app).nextStartedActivity)
        }
        assertEquals(listOf("Device care", "Protection plan support", "Carrier support"), titles)
    }

    @Test // GN-26: with one option the button opens it at once; with none it hides
    fun supportButtonWithOneOptionOpensItAndWithNoneHides() {
        backend.failing += listOf("/support/device", "/support/carrier")
        val activity = category("GPS")
        val fab = activity.findViewById<StyledFloatingActionButton>(R.id.content_category_host_support_button)
        waitFor { fab.mainFab.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(fab.actionItems.isEmpty())
        fab.mainFab.performClick()
        assertEquals("Protection plan support", dialogTitle(shadowOf(app).nextStartedActivity))

        backend.failing += "/support/policy"
        val none = category("GPS").findViewById<StyledFloatingActionButton>(R.id.content_category_host_support_button)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        waitFor { none.mainFab.visibility != View.VISIBLE }
    }

    @Test // GN-3: the home tab shows the device's protection and its cards; a card opens its tab
    fun homeTabShowsTheProtectionStatusAndCards() {
        account.enrolled = true
        backend.modelName = "Pixel 9"
        val activity = host(HomeTabHostFragment())
        val cards = activity.findViewById<RecyclerView>(R.id.home_tab_cards_list)
        waitFor { cards.adapter!!.itemCount == 5 }
        assertEquals("Your Pixel 9 is Protected",
            activity.findViewById<StyledTextView>(R.id.home_tab_protection_status_title).text.toString())
        layOut(cards)
        cards.getChildAt(3).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.garnenex.home.HomeActivity", started.component!!.className)
        assertEquals(HomeTab.CONTENT.ordinal, started.getIntExtra("active_navigation_item", -1))

        account.enrolled = false
        val pending = host(HomeTabHostFragment())
        val pendingCards = pending.findViewById<RecyclerView>(R.id.home_tab_cards_list)
        waitFor { pendingCards.adapter!!.itemCount == 3 }
        assertEquals(View.GONE, pending.findViewById<View>(R.id.home_tab_protection_status_title).visibility)
        layOut(pendingCards)
        pendingCards.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, supportTaps.size)
    }

    @Test // GN-27: the overlay shows the blurred snapshot with a cutout; a tap in it opens the support options
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun overlayShowsTheSnapshotWithACutout() {
        BlurCache().store(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        val intent = Intent(app, SupportOverlayActivity::class.java)
            .putExtra("cutout_center_x", 300f).putExtra("cutout_center_y", 700f).putExtra("support_button_radius", 40f)
        val activity = Robolectric.buildActivity(SupportOverlayActivity::class.java, intent).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 400, 800)
        val background = activity.findViewById<ImageView>(R.id.support_overlay_background).drawable as BitmapDrawable
        assertEquals(Color.BLUE, background.bitmap.getPixel(0, 0))
        val drawn = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(drawn))
        assertEquals(0, Color.alpha(drawn.getPixel(300, 700)))
        assertEquals(Color.BLUE, drawn.getPixel(10, 10))
        assertFalse(OverlayPresenterImpl.isDue(app))

        fun tap(x: Float, y: Float) = root.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))
        tap(20f, 20f)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(supportTaps.isEmpty() && !activity.isFinishing)
        tap(310f, 690f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, supportTaps.size)
        assertTrue(activity.isFinishing)
    }

    @Test // GN-8: a category lists its articles and opens one; a failing load shows the error banner
    fun categoryListsItsArticlesAndOpensOne() {
        backend.articles += mapOf("title" to "Turn on location", "url" to "https://help.example/loc", "category" to "GPS")
        backend.articles += mapOf("title" to "Set up voicemail", "url" to "https://help.example/vm", "category" to "Calling")
        backend.articles += mapOf("title" to "Improve GPS accuracy", "url" to "https://help.example/acc", "category" to "GPS")
        val activity = category("GPS")
        val list = activity.findViewById<RecyclerView>(R.id.content_category_articles)
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(BannerLayout.BannerState.HIDDEN, activity.findViewById<BannerLayout>(R.id.content_category_banner).state)
        assertEquals("GPS", activity.findViewById<StyledTextView>(R.id.content_category_header).text.toString())
        layOut(list)
        assertEquals("Improve GPS accuracy", list.getChildAt(1).findViewById<TextView>(R.id.content_articles_list_item_text).text.toString())
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ContentHostActivity::class.java.name, started.component!!.className)
        assertEquals("https://help.example/acc", started.getStringExtra("content_host_url"))

        backend.failing += "/content/articles"
        val failed = category("CALLING")
        waitFor { failed.findViewById<BannerLayout>(R.id.content_category_banner).state == BannerLayout.BannerState.SHOWN }
    }

    @Test // GN-9: an article opens in the viewer, shown once its page has loaded
    fun articleOpensInTheViewer() {
        val activity = Robolectric.buildActivity(ContentHostActivity::class.java,
            Intent(app, ContentHostActivity::class.java).putExtra("content_host_url", "https://help.example/loc")).setup().get()
        val web = activity.findViewById<WebView>(R.id.content_article_webview)
        assertEquals("https://help.example/loc", shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, web.visibility)
        shadowOf(web).webViewClient.onPageFinished(web, "https://help.example/loc")
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals("Tech Support", activity.findViewById<com.garnenex.base.ui.view.StyledToolbar>(R.id.content_host_activity_toolbar).standardToolbar.title)
    }

    @Test // GN-9: an image that fails to load leaves the loaded article shown, without the error banner
    fun articleStaysShownWhenAnImageFailsToLoad() {
        val activity = Robolectric.buildActivity(ContentHostActivity::class.java,
            Intent(app, ContentHostActivity::class.java).putExtra("content_host_url", "https://help.example/loc")).setup().get()
        val web = activity.findViewById<WebView>(R.id.content_article_webview)
        val client = shadowOf(web).webViewClient
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://help.example/missing.png"); override fun isForMainFrame() = false
            override fun isRedirect() = false; override fun hasGesture() = false
            override fun getMethod() = "GET"; override fun getRequestHeaders() = emptyMap<String, String>()
        }
        client.onReceivedError(web, image, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP; override fun getDescription() = "gone"
        })
        client.onPageFinished(web, "https://help.example/loc")
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(BannerLayout.BannerState.HIDDEN, activity.findViewById<BannerLayout>(R.id.content_article_banner).state)
    }
}
