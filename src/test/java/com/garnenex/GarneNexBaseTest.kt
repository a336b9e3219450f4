package com.garnenex

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.content.Intent
import android.graphics.drawable.Drawable
import com.garnenex.home.ui.control.DashedSpinner
import com.garnenex.home.ui.control.SpinnerErrorLayout
import org.robolectric.shadows.ShadowDialog
import com.garnenex.registration.reset.ResetPasswordActivity
import android.widget.CheckBox
import android.widget.TextView
import androidx.preference.Preference
import com.garnenex.home.settings.UserPreferenceActivity
import com.garnenex.home.settings.UserPreferenceFragment
import com.garnenex.home.settings.account.AccountPreferenceFragment
import com.garnenex.verification.request.VerificationRequestActivity
import com.garnenex.verification.validation.VerificationValidationActivity
import android.widget.EditText
import com.garnenex.onboarding.splashscreen.ui.SplashActivity
import com.garnenex.onboarding.splashscreen.ui.SplashInteractorImpl
import com.garnenex.onboarding.ui.OnboardingActivity
import com.garnenex.onboarding.ui.TermsPresenterImpl
import com.garnenex.registration.verify.VerifyAccountActivity
import java.time.Duration
import com.google.android.material.textfield.TextInputLayout
import com.garnenex.registration.RegistrationActivity
import com.garnenex.home.HomeActivity
import com.garnenex.backend.GarneNexBackend
import com.garnenex.base.ui.view.ErrorBannerDemoActivity
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledButtonDemoActivity
import com.garnenex.base.ui.view.StyledFloatingActionButtonDemoActivity
import com.garnenex.base.ui.view.StyledShimmerLayoutDemoActivity
import com.garnenex.base.ui.view.TypographyDemoActivity
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.core.session.SessionManager
import com.garnenex.core.session.UserSessionStore
import com.garnenex.messaging.MessagingService
import com.garnenex.setting.OpenSourceAttributionActivity
import com.garnenex.setting.Settings
import com.garvimex.android.MainApplication
import com.google.firebase.messaging.RemoteMessage
import com.tmobile.techphd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The other version's start, its push service, licences page and design-system screens. */
@RunWith(RobolectricTestRunner::class)
class GarneNexBaseTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val backend = GarneNexBackend()

    @After
    fun stop() = backend.close()

    private fun pointAtBackend() =
        Settings.preferences(app).edit().putString(Settings.API_BASE_URL, backend.url()).commit()

    @Test // GN-1
    fun applicationBuildsTheGraphAndStartsTheSessionOfAStoredToken() {
        assertNotNull(GarneNexApplication.requireDependencies())
        assertEquals(null, UserSessionStore(app).getSessionKey())

        pointAtBackend()
        val account = backend.addAccount("5550100", "ann@example.com", "secret-1")
        AccountInfoGateway(app).store(account.token, account.lineNumber, account.email, false)
        app.onCreate()

        assertEquals(account.token, SessionManager.instance().token)
        waitFor { UserSessionStore(app).getSessionKey() != null }
    }

    @Test // GN-42
    fun pushesBecomeNotificationsAndNewTokensReachTheGateway() {
        pointAtBackend()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(mapOf("title" to "Claim", "body" to "Your claim moved")).build())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Your claim moved"), notifications.map { it.extras.getCharSequence("android.text").toString() })

        service.onNewToken("push-token-7")
        waitFor { backend.pushTokens() == listOf("push-token-7") }
    }

    @Test // GN-43
    fun licencesPageShowsTheLegalAsset() {
        val activity = Robolectric.buildActivity(OpenSourceAttributionActivity::class.java).setup().get()
        val webView = activity.window.decorView.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as WebView }
        assertEquals("file:///android_asset/legal/legal.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(app.assets.open("legal/legal.html").bufferedReader().readText().contains("Open-source licences"))
    }

    @Test // GN-44
    fun eachDemoScreenOpens() {
        listOf(
            ErrorBannerDemoActivity::class.java, StyledButtonDemoActivity::class.java,
            StyledFloatingActionButtonDemoActivity::class.java, StyledShimmerLayoutDemoActivity::class.java,
            TypographyDemoActivity::class.java
        ).forEach { type ->
            val activity = Robolectric.buildActivity(type).setup().get()
            assertTrue(type.simpleName, activity.findViewById<android.view.ViewGroup>(android.R.id.content).childCount > 0)
        }
    }

    @Test // GN-45
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun styledButtonsDrawTheirVariants() {
        val activity = Robolectric.buildActivity(StyledButtonDemoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val contained = activity.findViewById<StyledButton>(R.id.styled_button_demo_contained_button)
        val bitmap = Bitmap.createBitmap(contained.width, contained.height, Bitmap.Config.ARGB_8888)
        contained.draw(Canvas(bitmap))
        // The contained variant fills with the brand colour.
        assertEquals(0xFFE20074.toInt(), bitmap.getPixel(4, contained.height / 2))
        // The outlined variant's inside stays clear of its tinted outline: the white fill shows.
        val outlined = activity.findViewById<StyledButton>(R.id.styled_button_demo_outlined_button)
        val inside = Bitmap.createBitmap(outlined.width, outlined.height, Bitmap.Config.ARGB_8888)
        outlined.draw(Canvas(inside))
        assertEquals(0xFFFFFFFF.toInt(), inside.getPixel(4, outlined.height / 2))
    }

    @Test // GN-20
    fun registrationRefusesAnInvalidEmailThenRegistersAndSignsIn() {
        pointAtBackend()
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        val submit = activity.findViewById<StyledButton>(R.id.registration_submit_button)
        activity.findViewById<EditText>(R.id.registration_phone_number).setText("555-010-0200")
        submit.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.registration_email_layout).visibility)

        val email = activity.findViewById<EditText>(R.id.registration_email)
        email.setText("ann.example.com")
        activity.findViewById<EditText>(R.id.registration_password).setText("long-secret")
        submit.performClick()
        assertEquals(activity.getString(R.string.registration_email_error),
            activity.findViewById<TextInputLayout>(R.id.registration_email_layout).error)

        email.setText("ann@example.com")
        submit.performClick()
        waitFor { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val account = backend.account("ann@example.com")!!
        assertEquals("5550100200", account.lineNumber)
        assertEquals(account.token, AccountInfoGateway(app).token())
        assertNotNull(UserSessionStore(app).getSessionKey())
    }

    @Test // GN-23, GN-24
    fun splashLeadsToOnboardingWhoseAcceptedTermsLeadToRegistration() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashInteractorImpl.SPLASH_MILLIS))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        val getStarted = onboarding.findViewById<StyledButton>(R.id.get_started_button)
        getStarted.performClick()
        assertEquals(null, shadowOf(onboarding).nextStartedActivity)
        assertTrue(!getStarted.isEnabled)

        onboarding.findViewById<CheckBox>(R.id.disclaimer_check).isChecked = true
        assertTrue(getStarted.isEnabled)
        getStarted.performClick()
        assertEquals(RegistrationActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertTrue(TermsPresenterImpl.isAccepted(app))
    }

    @Test // GN-22
    fun accountVerificationRefusesAWrongCodeAndAcceptsTheRightOne() {
        val account = signIn(backend, verified = false)
        val activity = Robolectric.buildActivity(VerifyAccountActivity::class.java).setup().get()
        activity.findViewById<StyledButton>(R.id.verify_send_code).performClick()
        waitFor { backend.emailCode(account) != null }

        val code = activity.findViewById<EditText>(R.id.verify_code)
        val submit = activity.findViewById<StyledButton>(R.id.verify_submit_button)
        val layout = activity.findViewById<TextInputLayout>(R.id.verify_code_layout)
        code.setText(if (backend.emailCode(account) == "000000") "111111" else "000000")
        submit.performClick()
        waitFor { layout.error != null }
        assertTrue(!AccountInfoGateway(app).isVerified())

        code.setText(backend.emailCode(account))
        submit.performClick()
        waitFor { AccountInfoGateway(app).isVerified() }
        assertTrue(account.verified)
    }

    @Test // GN-18, GN-19
    fun smsVerificationRefusesAWrongPinAndAcceptsTheRightOne() {
        val account = signIn(backend)
        val request = Robolectric.buildActivity(VerificationRequestActivity::class.java).setup().get()
        assertTrue(request.findViewById<TextView>(R.id.verification_request_message).text.contains("5550100200"))
        request.findViewById<StyledButton>(R.id.verification_request_submit_button).performClick()
        var next: Intent? = null
        waitFor { next = next ?: shadowOf(request).nextStartedActivity; next != null }
        assertEquals(VerificationValidationActivity::class.java.name, next!!.component!!.className)

        val validation = Robolectric.buildActivity(VerificationValidationActivity::class.java, next).setup().get()
        val input = validation.findViewById<EditText>(R.id.verification_validation_input_edittext)
        val validate = validation.findViewById<StyledButton>(R.id.verification_validation_validate_button)
        val pin = backend.smsCode(account)!!
        input.setText(if (pin == "000000") "111111" else "000000")
        validate.performClick()
        waitFor { validation.findViewById<TextInputLayout>(R.id.verification_validation_pin_input).error != null }
        assertTrue(!validation.isFinishing)

        input.setText(pin)
        validate.performClick()
        waitFor { validation.isFinishing }
    }

    @Test // GN-4, GN-5
    fun settingsShowTheVersionAndTheAccountsPhoneAndEmail() {
        AccountInfoGateway(app).store("token-4", "5550100200", "ann@example.com", false)
        val activity = Robolectric.buildActivity(UserPreferenceActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as UserPreferenceFragment
        assertEquals("1.0", settings.findPreference<Preference>("user_pref_app_info_version_key")!!.summary)

        settings.findPreference<Preference>("user_pref_account_key")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val account = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as AccountPreferenceFragment
        assertEquals("5550100200", account.findPreference<Preference>("pref_key_phone_number")!!.summary)
        val email = account.findPreference<Preference>("pref_key_email")!!
        assertEquals("ann@example.com", email.summary)
        email.performClick()
        assertEquals(VerifyAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test // GN-21
    fun passwordResetIsAskedAndAWrongCodeSendsBackToTheCodeStep() {
        pointAtBackend()
        val account = backend.addAccount("5550100200", "ann@example.com", "old-secret")
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.reset_password_email).setText("ann@example.com")
        activity.findViewById<StyledButton>(R.id.send_code_button).performClick()
        waitFor { backend.resetCode(account) != null }
        waitFor { activity.findViewById<View>(R.id.reset_password_code_layout).visibility == View.VISIBLE }

        val code = backend.resetCode(account)!!
        activity.findViewById<EditText>(R.id.reset_password_code).setText(if (code == "000000") "111111" else "000000")
        activity.findViewById<StyledButton>(R.id.next_button).performClick()
        activity.findViewById<EditText>(R.id.new_password).setText("new-secret")
        activity.findViewById<EditText>(R.id.confirm_password).setText("new-secret")
        activity.findViewById<StyledButton>(R.id.save_password_button).performClick()
        waitFor { activity.findViewById<TextInputLayout>(R.id.reset_password_code_layout).error != null }
        assertEquals("old-secret", account.password)

        activity.findViewById<EditText>(R.id.reset_password_code).setText(code)
        activity.findViewById<StyledButton>(R.id.next_button).performClick()
        activity.findViewById<StyledButton>(R.id.save_password_button).performClick()
        waitFor { account.password == "new-secret" }
    }

    @Test // GN-20: sign-in with a wrong password shows the backend's refusal; no connection shows the indicator
    fun signInErrorsAreShown() {
        pointAtBackend()
        backend.addAccount("5550100200", "ann@example.com", "long-secret")
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        activity.findViewById<StyledButton>(R.id.registration_have_an_account_submit_button).performClick()
        activity.findViewById<EditText>(R.id.registration_email).setText("ann@example.com")
        activity.findViewById<EditText>(R.id.registration_password).setText("wrong-secret")
        activity.findViewById<StyledButton>(R.id.registration_submit_button).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(!activity.isFinishing)
        assertEquals(null, AccountInfoGateway(app).token())

        Settings.preferences(app).edit().putString(Settings.API_BASE_URL, "http://127.0.0.1:1/").commit()
        activity.findViewById<StyledButton>(R.id.registration_submit_button).performClick()
        waitFor { activity.findViewById<View>(R.id.registration_network_error_indicator).visibility == View.VISIBLE }

        // A session that fails to open after the sign-in leaves the form usable again.
        pointAtBackend()
        backend.failing.add("/session")
        activity.findViewById<EditText>(R.id.registration_password).setText("long-secret")
        val submit = activity.findViewById<StyledButton>(R.id.registration_submit_button)
        submit.performClick()
        assertTrue(!submit.isEnabled)
        waitFor { submit.isEnabled }
        assertTrue(!activity.isFinishing)
    }

    @Test // GN-41
    fun spinnerPanelShowsItsTextsAroundARotatingSpinner() {
        val panel = object : SpinnerErrorLayout(app) {
            override fun getTitle() = "Waiting"
            override fun getSummary() = "The expert joins soon"
            override fun getInnerImage(): Drawable? = null
        }
        assertEquals("Waiting", panel.findViewById<TextView>(R.id.spinner_title).text.toString())
        assertEquals("The expert joins soon", panel.findViewById<TextView>(R.id.spinner_summary).text.toString())
        val spinner = panel.findViewById<DashedSpinner>(R.id.dashed_spinner)
        assertNotNull(spinner.findViewById<View>(R.id.dashed_spinner_spinning_circle).animation)
    }
}
