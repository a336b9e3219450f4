/*
 * Dispatches on kind to one of thirteen branches (kinds 0 to 11 plus a fallback), casting target
 * and argument to the types that branch expects, so a mismatched or null pair fails with an
 * exception when call runs. The branches write remote-config settings and the stored config file,
 * chain a React host reload, load and decode bitmaps, build Lottie compositions, serialize Sentry
 * items to bytes, and remove a disk-cache entry. The file write holds the same lock that
 * LoaderTask kind 1 takes when reading.
 */
package app.background

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.media3.datasource.BitmapUtil
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import app.cyvirix.CyviRixContinuation
import app.cyvirix.CyviRixReasonContinuation
import app.tasks2.PassThroughTaskContinuation
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.facebook.cache.common.CacheKey
import com.facebook.cache.disk.DiskStorageCache
import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.internal.bolts.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import io.invertase.firebase.config.UniversalFirebaseConfigModule
import io.sentry.ISerializer
import io.sentry.JsonSerializer
import io.sentry.SentryEnvelopeItem
import io.sentry.SentryEvent
import io.sentry.Session
import io.sentry.clientreport.ClientReport
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStreamWriter
import java.util.concurrent.Callable
import java.util.zip.ZipInputStream

// Runs one of several background jobs selected by kind on the given target and argument.
class BackgroundTask(val kind: Int, val target: Any?, val argument: Any?) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        // Both fetch settings go into a single edit, committed while holding the lock on
        // metadataClient.b; the branch returns null.
        0 -> { target as FirebaseRemoteConfig; val settings = argument as FirebaseRemoteConfigSettings; val metadataClient: ConfigMetadataClient = target.i; synchronized(metadataClient.b) {
            metadataClient.a.edit().putLong("fetch_timeout_in_seconds", settings.a).putLong("minimum_fetch_interval_in_seconds", settings.b).commit() }; null }
        1 -> { target as ConfigCacheClient; val container = argument as ConfigContainer; val storageClient: ConfigStorageClient = target.b; synchronized(storageClient) {
            // Writes the container's string form as UTF-8 to the file named by storageClient.b and
            // closes the stream in finally. Holding the storageClient lock keeps this from
            // interleaving with LoaderTask kind 1, which reads that file under the same lock.
            val stream: FileOutputStream = storageClient.a.openFileOutput(storageClient.b, 0); try { stream.write(container.a.toString().toByteArray(Charsets.UTF_8)) } finally { stream.close() } }; null }
        2 -> {
            target as ReactHostImpl; val reason = argument as String; val destroyTask = target.y; val executor = target.d
            // A pending destroy task gets the reload chained after it on executor. If that
            // chaining returns null, or no destroy is pending, target.c(reason) starts the reload
            // directly.
            val task = if (destroyTask != null) { target.e("reload()", "Waiting for destroy to finish, before reloading React Native."); destroyTask.b(CyviRixReasonContinuation(target, reason, 0), executor) ?: target.c(reason) } else { target.c(reason) }
            // The chained task, not its eventual result, is what call returns.
            task.b(PassThroughTaskContinuation(), Task.h).b(CyviRixContinuation(target, 1), executor)
        }
        3 -> {
            // The data source is closed on both paths: before rethrowing on failure, and after
            // decoding on success.
            target as DataSourceBitmapLoader; val uri = argument as Uri; val dataSource: DataSource = target.b.d(); val bitmap: Bitmap = try {
            (dataSource as DefaultDataSource).m(DataSpec(uri))
            // Reads the whole source into a buffer that doubles when full. For a 3000-byte source:
            // fill 1024, grow to 2048, grow to 4096, read the last 952 bytes, get -1, then trim to
            // 3000 before decoding.
            var data = ByteArray(1024); var limit = 0; var last = 0; while (last != -1) { if (limit == data.size) { data = data.copyOf(data.size * 2) }; last = (dataSource as DefaultDataSource).read(data, limit, data.size - limit); if (last != -1) { limit += last } }; data = data.copyOf(limit); BitmapUtil.a(data.size, target.c, data)
        } catch (throwable: Throwable) { (dataSource as DefaultDataSource).close(); throw throwable }; (dataSource as DefaultDataSource).close(); bitmap }
        // Decodes the given bytes with the same target.c that kind 3 uses, without any data
        // source.
        4 -> { target as DataSourceBitmapLoader; BitmapUtil.a((argument as ByteArray).size, target.c, argument as ByteArray) }
        5 -> UniversalFirebaseConfigModule.b(target as Bundle, argument as FirebaseApp)
        // When target.S is set, the cache key is asset_ plus the url; otherwise null is passed as
        // the key.
        6 -> { target as LottieAnimationView; val url = argument as String; if (target.S) LottieCompositionFactory.b(target.context, url, "asset_$url") else LottieCompositionFactory.b(target.context, url, null) }
        7 -> LottieCompositionFactory.c(target as InputStream, argument as String)
        8 -> LottieCompositionFactory.f(null, target as ZipInputStream, argument as String)
        // Kinds 9 to 11 differ only in the Sentry type serialized. Each writes through a buffered
        // writer in charset SentryEnvelopeItem.d over an in-memory stream and closes the writer in
        // finally.
        9 -> { target as ISerializer; argument as Session; ByteArrayOutputStream().use { val writer = BufferedWriter(OutputStreamWriter(it, SentryEnvelopeItem.d)); try { (target as JsonSerializer).c(argument as Session, writer); it.toByteArray() } finally { writer.close() } } }
        10 -> { target as ISerializer; argument as SentryEvent; ByteArrayOutputStream().use { val writer = BufferedWriter(OutputStreamWriter(it, SentryEnvelopeItem.d)); try { (target as JsonSerializer).c(argument as SentryEvent, writer); it.toByteArray() } finally { writer.close() } } }
        11 -> { target as ISerializer; argument as ClientReport; ByteArrayOutputStream().use { val writer = BufferedWriter(OutputStreamWriter(it, SentryEnvelopeItem.d)); try { (target as JsonSerializer).c(argument as ClientReport, writer); it.toByteArray() } finally { writer.close() } } }
        else -> { target as BufferedDiskCache; val cacheKey = argument as CacheKey; target.g.e(cacheKey); (target.a as DiskStorageCache).i(cacheKey); null }
    }
}
