package com.garnenex

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.garnenex.base.remotesupportbasebar.ui.AppBarInteractorImpl
import com.garnenex.base.remotesupportbasebar.ui.ScreenShareStripeState
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.remote.config.ConfigProvider
import com.garnenex.remote.model.RemoteSupportState
import com.garnenex.remote.session.RemoteSupportSessionManager
import com.garnenex.remotesupport.camerastream.instructions.ui.CameraStreamInstructionsActivity
import com.garnenex.remotesupport.camerastream.ui.RemoteSupportCameraStreamActivity
import com.garnenex.remotesupport.connection.ui.RemoteSupportConnectionActivity
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportInputActivity
import com.garnenex.remotesupport.screenshare.ui.ScreenShareActivity
import com.garnenex.remotesupport.service.RemoteSupportService
import com.garnenex.remotesupport.termsofservice.view.RemoteSupportTermsOfServiceActivity
import com.garnenex.setting.Settings
import com.mivilin.backend.RescueBackend
import com.mivilin.backend.RescueBackend.Companion.PIN
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcPausedPacket
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcResumedPacket
import com.tmobile.techphd.R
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The newer remote-support flow (GN-29..35), each screen started as the one before starts it, on the
 * remote-support backend stand-ins on localhost.
 */
@RunWith(RobolectricTestRunner::class)
class GarneNexRemoteSupportTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val rescue = RescueBackend()
    private lateinit var manager: RemoteSupportSessionManager

    @Before
    fun setUp() {
        Settings.preferences(app).edit().putString(ConfigProvider.RESCUE_API_KEY, RescueBackend.API_KEY)
            .putString(ConfigProvider.TERMS_URL, "https://terms.example/remote").commit()
        manager = GarneNexApplication.requireDependencies().remoteSupportSessionManager()
    }

    @After
    fun tearDown() = manager.endSession()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The PIN screen with a PIN typed, and the terms dialog of the chosen share. */
    private fun choose(pin: String, row: Int): Pair<RemoteSupportInputActivity, AlertDialog> {
        val input = Robolectric.buildActivity(RemoteSupportInputActivity::class.java).setup().get()
        assertFalse(input.findViewById<View>(R.id.screen_share_view).isEnabled)
        input.findViewById<EditText>(R.id.edit_txt).setText(pin)
        assertTrue(input.findViewById<View>(row).isEnabled)
        input.findViewById<View>(row).performClick()
        return input to ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** A dialog button's listener runs from the main looper. */
    private fun press(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        idle()
    }

    private fun notification(): Notification =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(11111)

    @Test // GN-29, GN-34, GN-30, GN-35, GN-31: PIN, terms agreed on their page, connected, shared, paused from the notification's service, ended
    fun screenShareFromPinToEnd() {
        val (input, dialog) = choose(PIN, R.id.screen_share_view)
        val terms = dialog.findViewById<TextView>(R.id.dialog_screen_share_description_textView).text as Spanned
        terms.getSpans(0, terms.length, ClickableSpan::class.java).single().onClick(input.window.decorView)
        val tosIntent = shadowOf(app).nextStartedActivity
        val tos = Robolectric.buildActivity(RemoteSupportTermsOfServiceActivity::class.java, tosIntent).setup().get()
        val web = tos.findViewById<WebView>(R.id.webView_terms_of_service)
        assertEquals("https://terms.example/remote", shadowOf(web).lastLoadedUrl)
        assertFalse(tos.findViewById<View>(R.id.textView_agree).isEnabled)
        shadowOf(web).webViewClient.onPageFinished(web, "https://terms.example/remote")
        assertTrue(tos.findViewById<View>(R.id.textView_agree).isEnabled)
        tos.findViewById<View>(R.id.textView_agree).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(tos).resultCode)
        shadowOf(input).receiveResult(tosIntent, Activity.RESULT_OK, null)
        assertFalse(dialog.isShowing)

        val connection = next(RemoteSupportConnectionActivity::class.java)
        assertEquals("Screen share", connection.title.toString())
        assertEquals("Connecting…", text(connection, R.id.connection_status_text))
        waitFor { manager.state == RemoteSupportState.WAITING_FOR_TECHNICIAN }
        val technician = rescue.technicianJoins()
        waitFor { text(connection, R.id.connection_status_text) == "Connected" }

        // The technician asks to view the screen: the SDK asks for the foreground service, then for the user's consent.
        RescueBackend.technicianViewsScreen(technician)
        waitFor { shadowOf(app).peekNextStartedService() != null }
        val serviceIntent = shadowOf(app).nextStartedService
        val foreground = Robolectric.buildService(RemoteSupportService::class.java, serviceIntent).create().startCommand(0, 1).get()
        assertEquals(11111, shadowOf(foreground).lastForegroundNotificationId)
        idle()
        assertEquals("Connected", notification().extras.getString(Notification.EXTRA_TEXT))
        RescueBackend.answerScreenCapture(RescueBackend.screenCaptureResult())
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val share = next(ScreenShareActivity::class.java)
        waitFor { text(share, R.id.screen_share_title) == "Your screen is being shared" }
        assertEquals("Sharing with your expert", notification().extras.getString(Notification.EXTRA_TEXT))
        assertEquals("Pause", notification().actions.single().title)

        share.findViewById<View>(R.id.pause_button).performClick()
        waitFor { text(share, R.id.screen_share_title) == "You paused the screen share" }
        RescueBackend.technicianReceives(technician, RcPausedPacket())
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.resume_button).visibility)
        assertEquals("Resume", notification().actions.single().title)
        // The app bar's stripe of the other screens shows the pause.
        assertEquals(ScreenShareStripeState.PAUSED, AppBarInteractorImpl().currentState())
        // The notification's resume action reaches the session through the service.
        app.sendBroadcast(Intent("remote_support_notification_action_resume").setPackage(app.packageName))
        waitFor { text(share, R.id.screen_share_title) == "Your screen is being shared" }
        RescueBackend.technicianReceives(technician, RcResumedPacket())

        share.findViewById<View>(R.id.end_session_button).performClick()
        press(ShadowDialog.getLatestDialog() as AlertDialog, AlertDialog.BUTTON_POSITIVE)
        waitFor { manager.state == RemoteSupportState.DISCONNECTED }
        assertTrue(share.isFinishing)
        assertTrue(shadowOf(foreground).isStoppedBySelf)
        technician.close()
    }

    @Test // GN-29, GN-30: a PIN the backend doesn't know shows the connection's error; the terms declined say why
    fun wrongPinShowsTheErrorBanner() {
        val (_, declined) = choose("654321", R.id.screen_share_view)
        press(declined, AlertDialog.BUTTON_NEGATIVE)
        assertEquals("Remote support needs your agreement to the terms of service.",
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
        assertTrue(shadowOf(app).peekNextStartedActivity() == null)

        val (_, dialog) = choose("654321", R.id.screen_share_view)
        press(dialog, AlertDialog.BUTTON_POSITIVE)
        val connection = next(RemoteSupportConnectionActivity::class.java)
        waitFor { connection.findViewById<BannerLayout>(R.id.banner_layout).state == BannerLayout.BannerState.SHOWN }
        assertEquals(RemoteSupportState.CONNECTION_ERROR, manager.state)
        assertEquals("Disconnected", text(connection, R.id.connection_status_text))
        assertEquals(View.INVISIBLE, connection.findViewById<View>(R.id.cancel_button).visibility)
    }

    @Test // GN-29, GN-33, GN-32: a camera share's permission, instructions, drawings and controls
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cameraShareInstructionsAndControls() {
        val cameras = RescueBackend.backCamera(flash = true)

        val console = rescue.console()
        val (input, dialog) = choose(PIN, R.id.camera_share_view)
        press(dialog, AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(input).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        input.onRequestPermissionsResult(4202, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))

        val instructions = next(CameraStreamInstructionsActivity::class.java)
        instructions.findViewById<View>(R.id.camera_share_button_layout).performClick()
        assertTrue(instructions.isFinishing)
        val camera = next(RemoteSupportCameraStreamActivity::class.java)
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.lmi_camera_connection_frame_layout).visibility)
        waitFor { manager.state == RemoteSupportState.WAITING_FOR_TECHNICIAN }
        rescue.technicianJoins()
        waitFor { camera.findViewById<View>(R.id.camera_share_flash_on_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, camera.findViewById<View>(R.id.lmi_camera_connection_frame_layout).visibility)

        // The technician starts the camera stream from the console: the SDK streams and reports it.
        waitFor { "ClientConnecting" in console.received() }
        console.startCameraStream()
        waitFor { manager.state == RemoteSupportState.CAMERA_STREAMING_STARTED }
        // The console's drawing lies on the part of the fitted camera picture it was drawn on.
        RescueBackend.drawRectangle(console, 1, Rect(270, 190, 370, 290))
        waitFor { RescueBackend.fillCovers(camera.findViewById(R.id.camera_streaming_view_camera), false, Rect(270, 190, 370, 290)) }
        camera.findViewById<View>(R.id.camera_share_flash_on_layout).performClick()
        assertTrue(cameras.getTorchMode("0"))
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.camera_share_flash_off_layout).visibility)
        camera.findViewById<View>(R.id.camera_share_pause_layout).performClick()
        waitFor { camera.findViewById<View>(R.id.camera_share_resume_layout).visibility == View.VISIBLE }
        waitFor { console.received().contains("VideoStreamPaused") }
        assertEquals("You paused the camera share.", text(camera, R.id.camera_share_session_info_text))
        camera.findViewById<View>(R.id.camera_share_resume_layout).performClick()
        waitFor { camera.findViewById<View>(R.id.camera_share_pause_layout).visibility == View.VISIBLE }
        waitFor { console.received().contains("VideoStreamResumed") }

        camera.findViewById<View>(R.id.camera_share_end_session_layout).performClick()
        press(ShadowDialog.getLatestDialog() as AlertDialog, AlertDialog.BUTTON_POSITIVE)
        waitFor { manager.state == RemoteSupportState.DISCONNECTED }
        assertTrue(camera.isFinishing)
        assertFalse(cameras.getTorchMode("0"))
    }
}
