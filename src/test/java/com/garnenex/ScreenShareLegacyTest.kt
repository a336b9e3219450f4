package com.garnenex

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garnenex.remote.config.ConfigProvider
import com.garnenex.remote.model.SessionState
import com.garnenex.screenshare.service.ScreenShareService
import com.garnenex.screenshare.ui.activity.CameraStreamPermissionActivity
import com.garnenex.screenshare.ui.activity.CameraStreamingActivity
import com.garnenex.screenshare.ui.activity.ScreenShareActivity
import com.garnenex.screenshare.ui.activity.ScreenShareDeepLinkActivity
import com.garnenex.screenshare.ui.activity.ScreenShareDisconnectedActivity
import com.garnenex.screenshare.ui.activity.ScreenSharePINActivity
import com.garnenex.screenshare.ui.activity.ScreenShareSessionCredentialsActivity
import com.garnenex.screenshare.ui.activity.ScreenShareTermsAndConditionsActivity
import com.garnenex.services.screenshare.controller.ScreenShareController
import com.garnenex.setting.Settings
import com.mivilin.backend.RescueBackend
import com.mivilin.backend.RescueBackend.Companion.PIN
import com.mivilin.rescuesdk.internal.comm.VPacket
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
import org.robolectric.shadows.ShadowDialog

/** The legacy screen share, started by its deep link, against the remote-support backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ScreenShareLegacyTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val rescue = RescueBackend()
    private val waiting = java.util.concurrent.CopyOnWriteArrayList<Any>()

    @Before
    fun setUp() {
        Settings.preferences(app).edit().putString(ConfigProvider.RESCUE_API_KEY, RescueBackend.API_KEY).commit()
        ScreenShareController.getInstance(app).linkStates.addObserver { _, state -> waiting.add(state) }
    }

    @After
    fun tearDown() = ScreenShareController.getInstance(app).endSession()

    /** The deep link as another app sends it; the manifest must route it to the deep-link screen. */
    private fun deepLink(type: String): ScreenShareDeepLinkActivity {
        val intent = Intent("com.garnenex.action.SCREEN_SHARE").setPackage(app.packageName)
            .putExtra("pin", PIN).putExtra("type", type)
        assertEquals(ScreenShareDeepLinkActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(ScreenShareDeepLinkActivity::class.java, intent).setup().get()
    }

    /** Agrees to the terms that the deep link asked for; returns the dialog's description. */
    private fun agreeToTerms(link: ScreenShareDeepLinkActivity): String {
        val request = shadowOf(link).nextStartedActivityForResult
        assertEquals(1234, request.requestCode)
        val terms = Robolectric.buildActivity(ScreenShareTermsAndConditionsActivity::class.java, request.intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val next = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertFalse(next.isEnabled)
        dialog.findViewById<CheckBox>(R.id.dialog_screen_share_terms_and_conditions_checkbox)!!.isChecked = true
        next.performClick()
        assertTrue(terms.isFinishing)
        shadowOf(link).receiveResult(request.intent, shadowOf(terms).resultCode, null)
        return dialog.findViewById<TextView>(R.id.dialog_screen_share_description_textView)!!.text.toString()
    }

    private fun started(screen: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.toList().last { it.component?.className == screen.name }

    private fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /** The technician joins once the device waits for one. */
    private fun technicianJoins(link: ScreenShareDeepLinkActivity) = waiting.let {
        waitFor { SessionState.WAITING_FOR_TECHNICIAN in waiting }
        rescue.technicianJoins()
    }.also {
        waitFor { shown(link, R.id.view_screen_share_deep_link_connected_layout) }
    }

    @Test // GN-36, GN-37, GN-39: camera deep link -> terms -> permission -> camera shown; the technician's quit shows the dialog
    fun cameraDeepLinkGoesThroughTermsAndPermissionToTheCameraUntilTheTechnicianQuits() {
        RescueBackend.backCamera(flash = false)
        val link = deepLink("camera")
        assertEquals(app.getString(R.string.camera_stream_terms_and_conditions_description), agreeToTerms(link))

        val ask = shadowOf(link).nextStartedActivityForResult
        assertEquals(1357, ask.requestCode)
        val permission = Robolectric.buildActivity(CameraStreamPermissionActivity::class.java, ask.intent).setup().get()
        assertFalse(permission.isFinishing)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        permission.onRequestPermissionsResult(1010, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(Activity.RESULT_OK, shadowOf(permission).resultCode)
        shadowOf(link).receiveResult(ask.intent, Activity.RESULT_OK, null)

        val technician = technicianJoins(link)
        val streaming = Robolectric.buildActivity(CameraStreamingActivity::class.java, started(CameraStreamingActivity::class.java)).setup().get()
        waitFor { shown(streaming, R.id.camera_streaming_view_camera) && shown(streaming, R.id.camera_streaming_view_button_pause) }
        streaming.findViewById<View>(R.id.camera_streaming_view_button_pause).performClick()
        assertTrue(shown(streaming, R.id.camera_streaming_view_button_resume))
        assertTrue(shown(streaming, R.id.camera_streaming_inactive_textView_session_paused))

        VPacket(2, 0, 0, "QUIT\n".toByteArray()).writeTo(technician.getOutputStream())
        waitFor { streaming.isFinishing && link.isFinishing }
        val noticeController = Robolectric.buildActivity(ScreenShareDisconnectedActivity::class.java, started(ScreenShareDisconnectedActivity::class.java)).setup()
        val notice = noticeController.get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The notice is shown again when its screen comes back from a pause.
        noticeController.pause().resume()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.screen_share_session_disconnected_description),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { notice.isFinishing }
    }

    @Test // GN-38, GN-40: screen share: the service's notification, pause and resume from controls and notification, the user's end
    fun screenShareControlsFollowTheServicesNotification() {
        // A second start replaces the session that waits; the end of the earlier one doesn't end it.
        agreeToTerms(deepLink("device"))
        waitFor { SessionState.WAITING_FOR_TECHNICIAN in waiting }
        waiting.clear()
        val link = deepLink("device")
        assertEquals(app.getString(R.string.screen_share_terms_and_conditions_description), agreeToTerms(link))
        val technician = technicianJoins(link)

        val start = generateSequence { shadowOf(app).nextStartedService }.last()
        val sharing = Robolectric.buildService(ScreenShareService::class.java, start).create().startCommand(0, 1).get()
        val manager = app.getSystemService(NotificationManager::class.java)
        fun text() = shadowOf(manager).getNotification(5150).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        val first = shadowOf(sharing).lastForegroundNotification
        assertEquals("A technician sees your screen", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The technician views the screen once the user agreed to the screen capture that the SDK asks for.
        RescueBackend.technicianViewsScreen(technician)
        RescueBackend.answerScreenCapture(RescueBackend.screenCaptureResult())
        waitFor { SessionState.STREAMING in waiting }

        val controller = Robolectric.buildActivity(ScreenShareActivity::class.java, shadowOf(first.contentIntent).savedIntent).setup()
        val screen = controller.get()
        assertTrue(shown(screen, R.id.view_screen_share_button_pause))
        screen.findViewById<View>(R.id.view_screen_share_button_pause).performClick()
        assertTrue(shown(screen, R.id.view_screen_share_button_resume))
        assertEquals("Sharing is paused", text())
        RescueBackend.technicianReceives(technician, RcPausedPacket())

        val resume = shadowOf(manager).getNotification(5150).actions.first { it.title == "Resume" }
        app.sendBroadcast(shadowOf(resume.actionIntent).savedIntent)
        waitFor { text() == "A technician sees your screen" && shown(screen, R.id.view_screen_share_button_pause) }
        RescueBackend.technicianReceives(technician, RcResumedPacket())

        val end = shadowOf(manager).getNotification(5150).actions.first { it.title == "End" }
        controller.newIntent(shadowOf(end.actionIntent).savedIntent)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { screen.isFinishing && shadowOf(sharing).isStoppedBySelf && link.isFinishing }
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == ScreenShareDisconnectedActivity::class.java.name })
    }

    @Test // GN-37: the PIN screen and the code entry hand their session to the deep link; refused terms close it
    fun pinAndCodeEntryStartTheDeepLinkAndRefusedTermsCloseIt() {
        val pinScreen = Robolectric.buildActivity(ScreenSharePINActivity::class.java,
            Intent(app, ScreenSharePINActivity::class.java).putExtra("type", "app")).setup().get()
        val submit = pinScreen.findViewById<View>(R.id.screen_share_pin_view_button)
        pinScreen.findViewById<EditText>(R.id.screen_share_pin_view_editText).setText("12345")
        assertFalse(submit.isEnabled)
        pinScreen.findViewById<EditText>(R.id.screen_share_pin_view_editText).setText(PIN)
        submit.performClick()
        val fromPin = started(ScreenShareDeepLinkActivity::class.java)
        assertEquals(PIN to "app", fromPin.getStringExtra("pin") to fromPin.getStringExtra("type"))

        val codeScreen = Robolectric.buildActivity(ScreenShareSessionCredentialsActivity::class.java).setup().get()
        val camera = codeScreen.findViewById<View>(R.id.camera_share_view)
        assertFalse(camera.isClickable)
        codeScreen.findViewById<EditText>(R.id.activity_screen_share_session_editText).setText("654321")
        camera.performClick()
        val fromCode = started(ScreenShareDeepLinkActivity::class.java)
        assertEquals("654321" to "camera", fromCode.getStringExtra("pin") to fromCode.getStringExtra("type"))

        val link = deepLink("device")
        val request = shadowOf(link).nextStartedActivityForResult
        val terms = Robolectric.buildActivity(ScreenShareTermsAndConditionsActivity::class.java, request.intent).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { terms.isFinishing }
        shadowOf(link).receiveResult(request.intent, shadowOf(terms).resultCode, null)
        assertTrue(link.isFinishing)
        assertFalse(ScreenShareController.getInstance(app).isConnected)
    }
}
