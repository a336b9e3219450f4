/*
 * Dispatches on kind to one of eight loading branches, casting target to the type the branch
 * needs. Kind 1 reads the stored config file under the same storage-client lock that
 * BackgroundTask kind 1 holds while writing it.
 */
package app.background

import android.content.res.AssetFileDescriptor
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.IdGeneratorKt
import com.facebook.cache.disk.DiskStorageCache
import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.react.bridge.ReadableMap
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingModule
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

// Runs one of several loading jobs selected by kind on the given target.
class LoaderTask(val target: Any?, val kind: Int) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> (target as RemoteConfigComponent).a()
        1 -> {
            // A missing or malformed stored config yields null.
            target as ConfigStorageClient; synchronized(target) {
            var inputStream: FileInputStream? = null; var container: ConfigContainer? = null; try {
            // Sizes the buffer from available() and reads once, then parses the bytes as a JSON
            // object into a container. The stream is closed in finally whether or not parsing
            // succeeds.
            inputStream = target.a.openFileInput(target.b); val bytes = ByteArray(inputStream.available()); inputStream.read(bytes, 0, bytes.size); container = ConfigContainer.a(JSONObject(String(bytes, Charsets.UTF_8))) } catch (e: JSONException) { } catch (e: FileNotFoundException) { } finally { inputStream?.close() }; container }
        }
        2 -> (target as JsReplyProxyBoundaryInterface).let(::JavaScriptReplyProxyImpl)
        3 -> (target as IdGenerator).let { IdGeneratorKt.a(it.a, "next_alarm_manager_id") }
        // Returns the descriptor itself, unchanged.
        4 -> (target as AssetFileDescriptor).let { it }
        5 -> (target as ReactNativeFirebaseMessagingModule).let { ReactNativeFirebaseMessagingModule.a(it) }
        6 -> (target as ReadableMap).let { ReactNativeFirebaseMessagingModule.b(it) }
        else -> { target as BufferedDiskCache
        // Any kind other than 0 to 6, including negatives, lands here: it calls a() on target.g
        // and on the disk cache, then returns null.
        target.g.a(); (target.a as DiskStorageCache).a(); null }
    }
}
