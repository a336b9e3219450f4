/*
 * Adapts one target object to a dozen single-method callback interfaces from Media3, the Firebase
 * data transport and Crashlytics, Sentry, Fresco and Play services tasks. Each override casts
 * target to the one type it needs and then returns it, wraps it or calls into it. A target of the
 * wrong type therefore surfaces as a ClassCastException at the call. Only execute, handle and
 * createCmcdConfiguration branch on kind, and the other overrides ignore it. No state is kept
 * beyond the two constructor fields.
 */
package app.bridge

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.c
import androidx.compose.runtime.snapshots.h
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.AssetDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import app.background.RemoteConfigTaskHandler
import com.brentvatne.exoplayer.CMCDConfig
import com.brentvatne.exoplayer.`CMCDConfig$createCmcdConfiguration$1`
import com.brentvatne.exoplayer.DataSourceUtil
import com.facebook.cache.common.CacheKey
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.f
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.RemoteConfigComponent
import io.sentry.JsonSerializer
import io.sentry.SentryOptions
import io.sentry.util.LazyEvaluator
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CountDownLatch

// One instance serves one of several callbacks; kind selects the behaviour where an interface is shared.
// Bare static reads keep the classes' initialization where it happened before.
class ComponentAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : BinarySearchSeeker.SeekTimestampConverter, DataSource.Factory, SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any?>,
    LazyEvaluator.Evaluator<Any>, com.facebook.common.internal.Predicate<Any>, com.google.android.gms.tasks.Continuation<Any?, Any?>, ProgressiveMediaExtractor.Factory, DrmSessionManagerProvider, CmcdConfiguration.Factory, ExoMediaDrm.Provider, ObserverHandle {

    /**
     * Hands back target itself, so every call yields the same AssetDataSource instance rather than
     * a new one.
     */
    override fun createDataSource(): androidx.media3.datasource.DataSource {
        DataSourceUtil
        return target as AssetDataSource
    }

    /**
     * Scales timeUs by m.e over one million, then passes the result to Util.j with bounds 0 and
     * m.j - 1; for timeUs 2_000_000 and m.e 44_100 the scaled value is 88_200.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        val m = target as FlacStreamMetadata
        return Util.j(timeUs * m.e / 1_000_000, 0, m.j - 1)
    }

    /**
     * Kind 0 reads the dropped-event table into ClientMetrics, kind 1 delegates to the store's
     * a(), kind 2 works on an Uploader's store, and every other kind goes through a
     * WorkInitializer; kinds 2 and above return null.
     */
    override fun execute(): Any? = when (kind) {
        0 -> {
            val store = target as SQLiteEventStore
            ClientMetrics.e
            val builder = ClientMetrics.Builder()
            val map = HashMap<Any?, Any?>()
            val database: SQLiteDatabase = store.d()
            // The transaction is marked successful only after the metrics are built, so if the
            // query or its mapping throws, endTransaction in the finally block ends it without
            // committing.
            database.beginTransaction()
            try {
                val metrics = SQLiteEventStore.O(
                    database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                    com.google.android.datatransport.runtime.scheduling.persistence.b(store, map, builder, 0)
                ) as ClientMetrics
                database.setTransactionSuccessful()
                metrics
            } finally {
                database.endTransaction()
            }
        }
        1 -> (target as SQLiteEventStore).a()
        2 -> {
            val uploader = target as Uploader
            val store = uploader.i as SQLiteEventStore
            store.w(f(store, 0))
            null
        }
        else -> {
            // The iterable returned by w is scheduled one context at a time on the
            // JobInfoScheduler in ws.c, each with arguments 1 and false.
            val ws = target as WorkInitializer
            val schedulerStore = ws.b as SQLiteEventStore
            (schedulerStore.w(com.google.android.datatransport.runtime.scheduling.persistence.a_2(0)) as Iterable<TransportContext>)
                .forEach { ctx -> (ws.c as JobInfoScheduler).schedule(ctx, 1, false) }
            null
        }
    }

    /**
     * Builds a new JsonSerializer from the SentryOptions each time it is called.
     */
    override fun evaluate(): Any = JsonSerializer(target as SentryOptions)

    /**
     * Ignores the task and its result; its only effect is one countDown on the latch, which
     * releases waiting threads once the count reaches zero.
     */
    override fun then(task: Task<Any?>): Any? {
        val init = target as CountDownLatch
        val asyncExecutor = Utils.a
        init.countDown()
        return null
    }

    /**
     * Kind 13 stores the provided native component into the proxy; any other kind registers the
     * listener with the provided remote config component.
     */
    override fun handle(deferred: Provider<Any?>) {
        if (kind == 13) {
            val proxy = target as CrashlyticsNativeComponentDeferredProxy
            CrashlyticsNativeComponentDeferredProxy.c
            Logger.a.a(3)
            proxy.b.set(deferred.get() as CrashlyticsNativeComponent)
        } else {
            val proxy = target as CrashlyticsRemoteConfigListener
            val component = deferred.get() as RemoteConfigComponent
            val rsh = component.a().l
            // The listener is added before the task from rsh.a.c() gets its
            // RemoteConfigTaskHandler, which is run with rsh.c and given the same listener.
            rsh.d.add(proxy)
            val task = rsh.a.c()
            task.e(
                rsh.c,
                RemoteConfigTaskHandler(rsh, task, proxy, 2)
            )
            Logger.a.a(3)
        }
    }

    /**
     * Matches a cache key when it contains the target Uri; input must be a CacheKey or the cast
     * throws.
     */
    override fun apply(input: Any): Boolean {
        val uri = target as Uri
        val key = input as CacheKey
        com.facebook.imagepipeline.core.ImagePipeline.k
        return key.containsUri(uri)
    }

    override fun createCmcdConfiguration(mediaItem: MediaItem): CmcdConfiguration? {
        return if (kind == 6) {
            val cmcdConfig = target as CMCDConfig
            // A fresh random session id on each call gives every created configuration its own
            // session.
            val sessionId = java.util.UUID.randomUUID().toString()
            val mediaId = mediaItem.a
            val requestConfig = `CMCDConfig$createCmcdConfiguration$1`(cmcdConfig)
            // Query-parameter and request-header modes are kept as they are; any other value is
            // logged and replaced, so it still yields MODE_REQUEST_HEADER.
            val mode = if (cmcdConfig.a.e == androidx.media3.exoplayer.upstream.CmcdConfiguration.MODE_QUERY_PARAMETER) {
                androidx.media3.exoplayer.upstream.CmcdConfiguration.MODE_QUERY_PARAMETER
            } else {
                if (cmcdConfig.a.e != androidx.media3.exoplayer.upstream.CmcdConfiguration.MODE_REQUEST_HEADER) {
                    com.brentvatne.common.toolbox.DebugLog.b("CMCDConfig", "Unsupported mode: ${cmcdConfig.a.e}, fallback on MODE_REQUEST_HEADER")
                }
                androidx.media3.exoplayer.upstream.CmcdConfiguration.MODE_REQUEST_HEADER
            }
            CmcdConfiguration(sessionId, mediaId, requestConfig, mode)
        } else {
            (target as CmcdConfiguration.Factory).createCmcdConfiguration(mediaItem)
        }
    }

    /**
     * Ignores mediaItem and returns the same DrmSessionManager for every item.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        com.brentvatne.exoplayer.ReactExoplayerView.d1
        return target as DrmSessionManager
    }

    /**
     * Ignores uuid and returns the same FrameworkMediaDrm for every scheme.
     */
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm = target as FrameworkMediaDrm

    /**
     * Removing the callback from h reads h and then replaces it, and holding c's monitor keeps
     * this from interleaving with other writers that lock c.
     */
    override fun dispose() {
        val callback = target as Function2<Any?, Any?, Unit>
        synchronized(c) {
            h = h - callback
        }
    }
}
