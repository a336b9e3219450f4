package com.garnenex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garnenex.backend.GarneNexBackend
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.core.session.SessionManager
import com.garnenex.core.session.UserSessionStore
import com.garnenex.setting.Settings
import com.garnenex.support.dialog.SupportDialogActivity
import com.tmobile.techphd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Test helper: runs the main looper, its clock moved on by [advance] each time, until the condition holds (at most
 * 10 s); the code under test answers from its own threads.
 */
internal fun waitFor(advance: Duration = Duration.ZERO, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(advance)
        if (condition() || System.currentTimeMillis() > end) break
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/** Test helper: an account of [backend] signed in as the app's start does it: token stored, session opened. */
internal fun signIn(backend: GarneNexBackend, verified: Boolean = true): GarneNexBackend.Account {
    val app = RuntimeEnvironment.getApplication()
    Settings.preferences(app).edit().putString(Settings.API_BASE_URL, backend.url()).commit()
    val account = backend.addAccount("5550100200", "ann@example.com", "secret-12")
    AccountInfoGateway(app).store(account.token, account.lineNumber, account.email, verified)
    SessionManager.instance().start(app, account.token).get()
    waitFor { UserSessionStore(app).getSessionKey() != null }
    return account
}

/** Test helper: [fragment] in an activity of the app's theme, under [tag] (the home shell holds its tab under one). */
internal fun host(fragment: Fragment, tag: String? = null): AppCompatActivity {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.GarneNexTheme_Material)
    val activity = controller.setup().get()
    activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).commitNow()
    return activity
}

/** Test helper: lays a list out 1000 px wide and tall enough that its rows exist. */
internal fun layOut(list: View) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
    list.layout(0, 0, 1000, 4000)
}

internal fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

/** Test helper: starts the support dialog activity that [started] asks for; gives it and its shown dialog's view. */
internal fun supportDialog(started: Intent): Pair<SupportDialogActivity, View> {
    assertEquals(SupportDialogActivity::class.java.name, started.component!!.className)
    val previous = ShadowDialog.getLatestDialog()
    val activity = Robolectric.buildActivity(SupportDialogActivity::class.java, started).setup().get()
    waitFor { ShadowDialog.getLatestDialog().let { it != previous && it?.isShowing == true } }
    return activity to ShadowDialog.getLatestDialog().findViewById<View>(com.dev.garnenex.R.id.action_dialog_title).rootView
}
