package com.garvimex.remotesupport

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.garnenex.waitFor
import com.garvimex.sdk.support.GarviMexSupport
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.core.Server
import com.garvimex.sdk.support.core.configuration.Configuration
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity
import com.garvimex.sdk.support.remote.ui.pinEntry.view.SessionTypeWidget
import com.google.android.material.textfield.TextInputLayout
import com.mivilin.backend.RescueBackend
import com.mivilin.backend.RescueBackend.Companion.PIN
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit

/**
 * The remote-support screens as the app reaches them: GarviMexSupport's remote-support feature
 * opens RemoteSupportActivity, then the user's taps; the remote-support backend stand-ins on
 * localhost answer the session.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteSupportScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    @get:Rule val rescue = RescueBackend()
    private lateinit var controller: ActivityController<RemoteSupportActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        val configuration = MoshiFactory.moshi.adapter(Configuration::class.java)
            .fromJson("""{"remoteSupport":{"termsOfServiceUrl":"https://terms.example/tos","lmiApiKey":"${RescueBackend.API_KEY}"}}""")
        val server = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(Server::class.java)
        val support = GarviMexSupport.create(app, server, configuration)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        support.remoteSupport.open(launcher)
        controller = Robolectric.buildActivity(RemoteSupportActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
    }

    @After
    fun tearDown() {
        CurrentHolder.current?.disconnect()
    }

    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun enterPin(pin: String) {
        activity.findViewById<TextView>(R.id.pinInputEditText).text = pin
    }

    /** Taps a session row of the PIN entry; its terms dialog opens. */
    private fun chooseShare(row: Int): AlertDialog {
        activity.findViewById<SessionTypeWidget>(row).performClick()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun agree(row: Int) {
        chooseShare(row).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    // GV-F1
    @Test
    fun sixDigitPinEnablesBothRowsAndAShorterOneDoesNot() {
        assertTrue(screen() is RemoteSupportFragment)
        val rows = listOf(R.id.screenShareView, R.id.cameraShareView).map { activity.findViewById<SessionTypeWidget>(it) }
        assertEquals("Screen share", rows[0].titleView.text.toString())
        enterPin("12345")
        assertFalse(rows.any { it.isEnabled })
        enterPin("12a456")
        assertFalse(rows.any { it.isEnabled })
        enterPin(PIN)
        assertTrue(rows.all { it.isEnabled })
    }

    // GV-F1: the toolbar's back icon points back: its tip is at the left, its base at the right
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun backIconPointsLeft() {
        val icon = activity.toolbar.navigationIcon!!
        val bitmap = Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, bitmap.width, bitmap.height)
        icon.draw(Canvas(bitmap))
        assertEquals(0, Color.alpha(bitmap.getPixel(bitmap.width / 4, bitmap.height / 4)))
        assertEquals(255, Color.alpha(bitmap.getPixel(bitmap.width * 3 / 4, bitmap.height / 4)))
    }

    // GV-F1, GV-F5, GV-P5: a wrong PIN is refused by the backend and shown under the PIN field
    @Test
    fun wrongPinShowsTheBackendsLoginError() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        enterPin("654321")
        // The screen share's connect is refused, which leads back to the PIN entry.
        agree(R.id.screenShareView)
        waitFor { screen() is RemoteSupportFragment && CurrentHolder.current!!.connectionState == null }
        val field = activity.findViewById<TextInputLayout>(R.id.pinInputEditTextLayout)
        assertEquals("This PIN is not valid.", field.error.toString())
    }

    // GV-F2
    @Test
    fun termsOfServiceAgreeAndDisagreeLeaveWithTheirResult() {
        enterPin(PIN)
        fun openTerms(row: Int) {
            val body = chooseShare(row).findViewById<TextView>(R.id.body)!!
            val text = body.text as Spanned
            text.getSpans(0, text.length, TosUrlSpan::class.java).single().onClick(body)
            idle()
            assertTrue(screen() is TermsOfServiceFragment)
            assertEquals("https://terms.example/tos", shadowOf(activity.findViewById<android.webkit.WebView>(R.id.termsOfServiceWebView)).lastLoadedUrl)
        }
        openTerms(R.id.cameraShareView)
        activity.findViewById<TextView>(R.id.disagreeButton).performClick()
        idle()
        assertTrue(screen() is RemoteSupportFragment)
        openTerms(R.id.cameraShareView)
        activity.findViewById<TextView>(R.id.agreeButton).performClick()
        idle()
        assertTrue(screen() is InstructionsFragment)
        val events = shadowOf(app).broadcastIntents.map { it.getStringExtra("com.garvimex.sdk.support.EXTRA_EVENT") }
        assertTrue(events.toString(), events.contains("""{"event":"RemoteSupportTermsButtonTap","sessionType":"camera_share","action":"disagree"}"""))
        assertTrue(events.toString(), events.contains("""{"event":"RemoteSupportTermsButtonTap","sessionType":"camera_share","action":"agree"}"""))
    }

    private fun startCameraShare(): InstructionsFragment {
        enterPin(PIN)
        agree(R.id.cameraShareView)
        val instructions = screen() as InstructionsFragment
        activity.findViewById<TextView>(R.id.startButton).performClick()
        idle()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        return instructions
    }

    // GV-F3
    @Test
    fun cameraGrantedGoesOnToTheCameraSession() {
        val instructions = startCameraShare()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        instructions.onRequestPermissionsResult(1010, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        controller.pause().resume()
        idle()
        assertTrue(screen() is CameraSessionFragment)
    }

    // GV-F3
    @Test
    fun cameraDeniedShowsTheRationale() {
        val instructions = startCameraShare()
        instructions.onRequestPermissionsResult(1010, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        controller.pause().resume()
        activity.findViewById<TextView>(R.id.startButton).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Camera share needs access to your camera"))
        assertTrue(screen() is InstructionsFragment)
    }

    // GV-F4
    @Test
    fun notificationPermissionIsAskedBeforeAScreenShare() {
        enterPin(PIN)
        agree(R.id.screenShareView)
        assertTrue(screen() is NotificationPermissionPromptFragment)
        activity.findViewById<TextView>(R.id.notification_permission_prompt_request_button).performClick()
        idle()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    // GV-F5, GV-P5
    @Test
    fun screenShareConnectsWithThePinAndShowsConnectingThenStreaming() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        enterPin(PIN)
        agree(R.id.screenShareView)
        assertTrue(screen() is ScreenShareFragment)
        assertEquals("Connecting…", text(R.id.connectionTitle))
        val manager = CurrentHolder.current!!
        waitFor { manager.connectionState == ConnectionState.WAITING_FOR_TECHNICIAN }
        val technician = rescue.technicianJoins()
        waitFor { text(R.id.connectionTitle) == "Connected" }
        // The technician asks to view the screen; the user agrees to the screen capture that the SDK asks for.
        RescueBackend.technicianViewsScreen(technician)
        RescueBackend.answerScreenCapture(RescueBackend.screenCaptureResult())
        waitFor { text(R.id.instructionsTitle) == "Sharing your screen" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.instructionsLayout).visibility)
        technician.close()
    }

    // GV-F6
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cameraSessionPausesResumesSwitchesTheFlashlightAndEnds() {
        val cameras = RescueBackend.backCamera(flash = true)
        val console = rescue.console()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        enterPin(PIN)
        agree(R.id.cameraShareView)
        activity.findViewById<TextView>(R.id.startButton).performClick()
        idle()
        assertTrue(screen() is CameraSessionFragment)
        val manager = CurrentHolder.current!!
        waitFor { manager.connectionState == ConnectionState.WAITING_FOR_TECHNICIAN }
        rescue.technicianJoins()
        waitFor { manager.connectionState == ConnectionState.CONNECTED }
        // The technician starts the camera stream from the console: the SDK streams and reports it.
        waitFor { "ClientConnecting" in console.received() }
        console.startCameraStream()
        waitFor { manager.connectionState == ConnectionState.CAMERA_STREAMING_STARTED }
        waitFor { activity.findViewById<View>(R.id.flashlightButton).isEnabled }
        // The console's drawing lies on the part of the cropped camera picture it was drawn on.
        RescueBackend.drawRectangle(console, 1, Rect(270, 190, 370, 290))
        waitFor { RescueBackend.fillCovers(activity.findViewById(R.id.cameraStreamView), true, Rect(270, 190, 370, 290)) }
        activity.findViewById<View>(R.id.pauseResumeButton).performClick()
        idle()
        waitFor { console.received().contains("VideoStreamPaused") }
        assertEquals("You paused the camera share.", text(R.id.pauseMessage))
        assertFalse(activity.findViewById<View>(R.id.flashlightButton).isEnabled)
        activity.findViewById<View>(R.id.pauseResumeButton).performClick()
        idle()
        waitFor { console.received().contains("VideoStreamResumed") }
        activity.findViewById<View>(R.id.flashlightButton).performClick()
        assertTrue(cameras.getTorchMode("0"))
        activity.findViewById<View>(R.id.disconnectButton).performClick()
        waitFor { screen() is RemoteSupportFragment }
        assertEquals(null, manager.session)
        assertFalse(cameras.getTorchMode("0"))
    }
}
