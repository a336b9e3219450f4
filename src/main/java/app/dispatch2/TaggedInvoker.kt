/*
 * Implements a zero-argument function whose action is chosen by kind, with target and kind fixed
 * at construction. Kind 0 returns target unchanged. Kinds 1 to 16 each cast target to one specific
 * type and act on it, and any other kind treats target as an Iterable. Some branches build and
 * return an object, such as a holder, a DAO, a memory cache or an iterator. Others run a side
 * effect and return Unit. Because casting happens inside invoke, a target of the wrong type for
 * its kind fails only when the function is called, not when it is created.
 */
package app.dispatch2

import android.app.ActivityManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.room.BaseRoomConnectionManager
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.paging.CommonLimitOffsetImpl
import app.memory.MemoryCacheSizeProvider
import app.pointer.PointerEventHolder
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil3.ImageLoader
import coil3.RealImageLoader
import coil3.memory.EmptyStrongMemoryCache
import coil3.memory.MemoryCache
import coil3.memory.RealMemoryCache
import coil3.memory.RealStrongMemoryCache
import coil3.memory.RealWeakMemoryCache
import coil3.memory.StrongMemoryCache
import com.facebook.react.uimanager.events.PointerEvent
import com.garvimex.android.util.RNKeepAwakeModule
import com.salesforce.android.smi.database.room.AuthorizationDatabase_Impl
import com.salesforce.android.smi.database.room.dao.AuthorizationTokenDao_Impl
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.ui.internal.common.component.ImmersibleScreenScope
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoViewModel
import java.util.concurrent.Callable
import java.util.logging.Level
import kotlin.jvm.internal.iterator
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs one of several small actions on [target], picked by [kind].
 */
class TaggedInvoker(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // Returns target itself with no cast, so null is returned as null.
            0 -> target
            1 -> {
                val scope = target as ImmersibleScreenScope
                scope.b.invoke()
                Unit
            }
            2 -> {
                val invTracker = target as InvalidationTracker
                val sqConn = invTracker.a
                // Short-circuits: t() runs only when q() returns true, and the result is true
                // whenever q() is false.
                !sqConn.q() || sqConn.t()
            }
            3 -> {
                val callable = target as Callable<Any?>
                val db2 = RoomDatabase.m
                // Returns whatever the callable yields, and an exception thrown by call()
                // propagates out of invoke.
                val r1: Any? = callable.call()
                r1
            }
            4 -> {
                val cb = target as SharedSQLiteStatement
                val rs1: Any? = cb.b()
                rs1
            }
            5 -> {
                val corMgrWrap = target as BaseRoomConnectionManager.DriverWrapper
                // ":memory:" is SQLite's name for a private in-memory database. The result of
                // a(...) is returned unchanged.
                val corMgr1 = corMgrWrap.a(":memory:")
                corMgr1
            }
            6 -> {
                val stmt = target as CommonLimitOffsetImpl
                val currentJob = stmt.h
                // When h is null nothing happens. Otherwise it must be a JobSupport, or the cast
                // throws before d(null) is called.
                if (currentJob != null) {
                    currentJob as JobSupport
                    currentJob.d(null)
                }
                Unit
            }
            7 -> {
                // The cast allows null, so a null target skips the launch and just returns Unit.
                val launcher = target as ManagedActivityResultLauncher<PickVisualMediaRequest, *>?
                if (launcher != null) {
                    // Pick images only, from the photos tab
                    val mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                    val maxItems = ActivityResultContracts.PickMultipleVisualMedia.Companion.a()
                    val defaultTab = ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab
                    // The builder's a, b and c are set from the three values above before a()
                    // builds the request handed to launcher.a.
                    val requestBuilder = PickVisualMediaRequest.Builder()
                    requestBuilder.a = mediaType
                    requestBuilder.b = maxItems
                    requestBuilder.c = defaultTab
                    launcher.a(requestBuilder.a())
                }
                Unit
            }
            8 -> {
                val ptr = target as PointerEvent

                // Get PointerEvent.Companion
                val companion = PointerEvent.Companion
                // The returned value is a new PointerEventHolder wrapping the event.
                val pe = PointerEventHolder(ptr)
                pe
            }
            9 -> {
                val vm = target as DorveNoViewModel
                vm.d.value = true
                val fields: StateFlow<List<FormField>> = vm.g

                // Every field is validated and its errorType stored before the all() check, so
                // errors are recorded on all fields even when an earlier one already failed.
                for (field in fields.value) {
                    field.errorType = field.validate()
                }
                // For an empty field list, all() returns true, so the submit action runs.
                val shouldSubmit = fields.value.all { it.isValid }
                if (shouldSubmit) {
                    val submit = vm.b
                    submit.invoke()
                } else {
                    // When any field is invalid, nothing is submitted and only an INFO message is
                    // logged.
                    vm.c.log(
                        Level.INFO,
                        "Form has not been submitted because one or more of its fields are invalid.",
                    )
                }
                Unit
            }
            10 -> {
                val module = target as RNKeepAwakeModule
                // Returns whatever applyKeepAwake yields for this module.
                val result = RNKeepAwakeModule.applyKeepAwake(module)
                result
            }
            11 -> {
                val ref = target as AsyncImagePainter
                val ctxState = ref.b0
                val ctx = ctxState.value
                // The painter's current state value must be an ImageRequest; it is cast and
                // returned.
                ctx as ImageRequest
            }
            // Returns a list with exactly one element, the pair.
            12 -> listOf(target as Pair<*, *>)
            13 -> {
                val stmt = target as ImageLoader.Builder
                val builder = MemoryCache.Builder()
                val context = stmt.a
                // Smaller share of memory on low-RAM devices
                var percent: Double = 0.2
                // Any exception from the low-RAM lookup, such as a null service, is swallowed and
                // leaves percent at 0.2.
                try {
                    if (context.getSystemService(ActivityManager::class.java).isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                // percent can only be 0.2 or 0.15 here, so this range check passes for both.
                if (!(0.0 <= percent && percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                builder.a = MemoryCacheSizeProvider(percent, context)

                val weakCache = RealWeakMemoryCache()

                // builder.a was assigned just above, so this throw fires only if that assignment
                // is taken away.
                val sizeBytes = builder.a ?: throw IllegalStateException("maxSizeBytesFactory == null")
                val cms = sizeBytes.invoke()
                // The factory result becomes a Long. A zero or negative size selects
                // EmptyStrongMemoryCache rather than a sized RealStrongMemoryCache.
                val maxSize = (cms as Number).toLong()
                val strongCache: StrongMemoryCache = if (maxSize > 0L) {
                    RealStrongMemoryCache(maxSize, weakCache)
                } else {
                    EmptyStrongMemoryCache(weakCache)
                }

                // The strong cache and the combined cache share the same weakCache instance.
                val memCache = RealMemoryCache(strongCache, weakCache)
                memCache
            }
            14 -> {
                val db = target as AuthorizationDatabase_Impl
                val f = AuthorizationDatabase_Impl.p
                // Each call creates a new DAO over the given database, and nothing is cached
                // between calls.
                val dao = AuthorizationTokenDao_Impl(db)
                dao
            }
            15 -> {
                val ref = target as RealImageLoader
                val storage = ref.a
                // Reads the current value of storage.d and returns it unchanged.
                val cache = storage.d.value

                cache
            }
            // Kind 16 returns an iterator over an array. Every unmatched kind, negative ones
            // included, requires target to be an Iterable and returns its iterator.
            16 -> iterator(target as Array<Any?>)
            else -> (target as Iterable<*>).iterator()
        }
}
