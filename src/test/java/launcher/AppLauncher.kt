package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.garvimex.backend.SupportServer
import com.garvimex.sdk.support.GarviMexSupport
import com.garvimex.sdk.support.Theme
import com.salesforce.android.smi.backend.MessagingServer
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric (not a test; run by the README's start command): launches the
 * manifest's launcher, or the activity given as -Dactivity=<class> with -Dextras=key=value,..., or
 * with -Dchat the chat that the support SDK's chat feature starts (on the configuration and messaging
 * stand-ins), runs it to resumed, writes its windows to -Dscreenshot (target/screen.png) and prints their texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("activity").orEmpty()
        val intent = if (System.getProperty("chat") != null) chatIntent()
        else if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, name)
        System.getProperty("extras").orEmpty().split(",").filter { "=" in it }.forEach {
            intent.putExtra(it.substringBefore("="), it.substringAfter("="))
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Three seconds of the app's clock, run as they pass, so that answers from the stand-ins arrive in them.
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        println("Started ${activity.javaClass.name}")

        val global = WindowManagerGlobal.getInstance()
        val roots = global.viewRootNames.map { global.getRootView(it) }.filter { it.isShown }
        val width = roots.maxOf { it.width }.coerceAtLeast(1)
        val height = roots.maxOf { it.height }.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        val location = IntArray(2)
        for (root in roots) {
            root.getLocationOnScreen(location)
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            root.draw(canvas)
            canvas.restore()
            printTexts(root)
        }
        val file = File(System.getProperty("screenshot", "target/screen.png"))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${file.absolutePath}")
    }

    /** The intent with which the support SDK's configured chat feature opens the chat, for a caller's activity. */
    private fun chatIntent(): Intent {
        AndroidKeyStoreStandIn.install()
        val support = SupportServer()
        support.putConfiguration("demo-key", """{"chat":{"lineOfBusiness":"Home","organizationId":"org-1","developerName":"Support","serviceApiUrl":"${MessagingServer().url}"}}""")
        System.setProperty(GarviMexSupport.BASE_URL_PROPERTY, support.url())
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { GarviMexSupport.load(caller.application, "demo-key", Theme()) }.chat
            .startChat(caller, null, "5550100200", "Pat", null, null, null, null, null, null, null)
        return shadowOf(caller).nextStartedActivity
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("Text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
