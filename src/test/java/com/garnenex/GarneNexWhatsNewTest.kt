package com.garnenex

import android.os.Looper
import android.view.View
import com.garnenex.backend.GarneNexBackend
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.data.store.metadata.MetadataStore
import com.garnenex.onboarding.splashscreen.ui.SplashActivity
import com.garnenex.onboarding.splashscreen.ui.SplashInteractorImpl
import com.garnenex.onboarding.ui.WhatsNewActivity
import com.garnenex.onboarding.ui.WhatsNewInteractorImpl
import com.garnenex.onboarding.ui.view.WhatsNewViewPager
import com.garnenex.setting.Settings
import com.tmobile.techphd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What's new on an installation of the earlier app, with the move of its account. */
@RunWith(RobolectricTestRunner::class)
class GarneNexWhatsNewTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = GarneNexBackend()

    @Before
    fun earlierInstallation() {
        Settings.preferences(app).edit().putString(Settings.API_BASE_URL, backend.url()).commit()
        MetadataStore(app).apply {
            set("api_key", "legacy-key-1")
            set("device_id", "device-9")
            set("user_login_info_email", "ann@example.com")
            set("line_number_override", "5550100200")
        }
    }

    @After
    fun stop() = backend.close()

    private fun startFromSplash(): WhatsNewActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashInteractorImpl.SPLASH_MILLIS))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(WhatsNewActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(WhatsNewActivity::class.java, next).setup().get()
    }

    private fun WhatsNewActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test // GN-25: the splash opens what's new; the pages page to the end while the account moves; continue goes home
    fun pagesShowWhileTheAccountMovesThenContinueGoesHome() {
        val account = backend.addLegacyInstallation("legacy-key-1", "device-9", "5550100200", "ann@example.com")
        val whatsNew = startFromSplash()
        val pager = whatsNew.findViewById<WhatsNewViewPager>(R.id.whats_new_view_pager)
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        waitFor { whatsNew.shown(R.id.whats_new_successfully_migrated_view) }
        assertTrue(!whatsNew.shown(R.id.whats_new_loading_view) && !whatsNew.shown(R.id.whats_new_failed_migration_view))
        val accounts = AccountInfoGateway(app)
        assertEquals(account.token, accounts.token())
        assertEquals("ann@example.com", accounts.email())

        whatsNew.findViewById<StyledButton>(R.id.whats_new_continue_button).performClick()
        assertEquals(WhatsNewInteractorImpl.HOME, shadowOf(whatsNew).nextStartedActivity.component!!.className)
        assertTrue(whatsNew.isFinishing)
    }

    @Test // GN-25 rule: a failed move or session start shows the retry, which moves the account once the backend answers
    fun aFailedMoveOffersARetry() {
        backend.failing.add("/accounts/migrate")
        backend.addLegacyInstallation("legacy-key-1", "device-9", "5550100200", "ann@example.com")
        val whatsNew = startFromSplash()
        waitFor { whatsNew.shown(R.id.whats_new_failed_migration_view) }
        assertEquals(null, AccountInfoGateway(app).token())

        backend.failing.remove("/accounts/migrate")
        backend.failing.add("/session")
        whatsNew.findViewById<StyledButton>(R.id.whats_new_error_button).performClick()
        waitFor { whatsNew.shown(R.id.whats_new_failed_migration_view) && !whatsNew.shown(R.id.whats_new_loading_view) }

        backend.failing.clear()
        whatsNew.findViewById<StyledButton>(R.id.whats_new_error_button).performClick()
        waitFor { whatsNew.shown(R.id.whats_new_successfully_migrated_view) }
        assertTrue(!whatsNew.shown(R.id.whats_new_failed_migration_view))
    }
}
