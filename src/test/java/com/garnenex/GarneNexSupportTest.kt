package com.garnenex

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garnenex.backend.GarneNexBackend
import com.garnenex.setting.Settings
import com.garnenex.support.data.model.SupportOption
import com.garnenex.support.dialog.SupportDialogActivity
import com.garnenex.support.dialog.device.ui.view.DeviceSupportDialogFragmentViewImpl
import com.garvimex.android.MainApplication
import com.google.gson.JsonArray
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/** The support options: dialogs of the device care centre, the policy line and the carrier. */
@RunWith(RobolectricTestRunner::class)
class GarneNexSupportTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val backend = GarneNexBackend()

    @After
    fun stop() = backend.close()

    /** Starts the dialog activity as SupportDialogActivity.start asks, and waits for its dialog's view. */
    private fun open(type: SupportOption.Type): Pair<SupportDialogActivity, View> {
        Settings.preferences(app).edit().putString(Settings.API_BASE_URL, backend.url()).commit()
        SupportDialogActivity.start(app, type, "test")
        return supportDialog(shadowOf(app).nextStartedActivity)
    }

    private fun button(view: View, index: Int) =
        view.findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_button_container).getChildAt(index)

    @Test // GN-28: a closed care centre lists its hours with its buttons off, dialog-wide; the carrier dialog calls the carrier
    fun deviceHoursAndACarrierCall() {
        val today = LocalDate.now(ZoneId.of("America/New_York"))
        backend.deviceSupport.add("overrideDays", JsonArray().apply { add(today.toString()); add(today.minusDays(1).toString()) })
        val (_, device) = open(SupportOption.Type.DEVICE)
        val hours = device.findViewById<LinearLayout>(com.dev.garnenex.R.id.support_hours_of_operation_hours_container)
        assertEquals(3, hours.childCount)
        assertTrue((hours.getChildAt(0) as TextView).text.startsWith("Mon–Fri: 8:00 AM – 8:00 PM"))
        assertEquals("Closed", (hours.getChildAt(2) as TextView).text)
        assertFalse(button(device, 0).isEnabled)
        assertEquals("Device care", device.findViewById<TextView>(com.dev.garnenex.R.id.action_dialog_title).text)
        // The card is as wide as a dialog is at least on this screen.
        val screen = app.resources.displayMetrics.widthPixels
        val card = device.findViewById<View>(com.dev.garnenex.R.id.action_dialog_title).parent as View
        assertTrue(card.width >= app.resources.getFraction(android.R.dimen.dialog_min_width_minor, screen, screen))

        val (carrierActivity, carrier) = open(SupportOption.Type.CARRIER)
        assertEquals("Carrier support", carrier.findViewById<TextView>(com.dev.garnenex.R.id.action_dialog_title).text)
        button(carrier, 0).performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:611", dial.dataString)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(carrierActivity.isFinishing)
    }

    @Test // GN-28: an open care centre dials its number and opens the chat; the policy dialog dials the policy line
    fun openDeviceSupportAndPolicyCalls() {
        backend.deviceSupport.add("timeZone", com.google.gson.JsonPrimitive("UTC"))
        val allDay = com.google.gson.JsonObject().apply { addProperty("open", "00:00"); addProperty("close", "23:59:59") }
        listOf("weekdayHours", "saturdayHours", "sundayHours").forEach { backend.deviceSupport.add(it, allDay) }
        val (_, device) = open(SupportOption.Type.DEVICE)
        assertTrue(button(device, 0).isEnabled)
        assertEquals(View.GONE, device.findViewById<View>(com.dev.garnenex.R.id.action_dialog_supplemental_content_container).visibility)
        button(device, 0).performClick()
        assertEquals("tel:8005550100", shadowOf(app).nextStartedActivity.dataString)
        // Chat opens the messenger of Intercom, which the program's start set up with its own settings.
        button(device, 1).performClick()
        assertTrue(Intercom.client().isMessengerShown)

        val (_, policy) = open(SupportOption.Type.POLICY)
        button(policy, 0).performClick()
        assertEquals("tel:8005550111", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test // recreated while its dialog shows, the activity keeps that one dialog, and closing it closes the activity
    fun recreatedDialogStaysSingleAndCloses() {
        Settings.preferences(app).edit().putString(Settings.API_BASE_URL, backend.url()).commit()
        SupportDialogActivity.start(app, SupportOption.Type.DEVICE, "test")
        val controller = Robolectric.buildActivity(SupportDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val dialogs = { controller.get().supportFragmentManager.fragments.filter { it.tag == "SUPPORT_DIALOG_FRAGMENT_TAG" } }
        val shown = { dialogs().any { (it as DialogFragment).dialog?.isShowing == true } }
        waitFor(condition = shown)
        controller.recreate()
        waitFor(condition = shown)
        assertEquals(1, dialogs().size)
        (dialogs().single() as DialogFragment).requireDialog()
            .findViewById<View>(com.dev.garnenex.R.id.action_dialog_dismiss_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(controller.get().isFinishing)
    }
}
