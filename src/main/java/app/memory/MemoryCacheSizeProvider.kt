/*
 * Computes a memory cache size in bytes as memoryFraction of the app's heap limit, using
 * largeMemoryClass when the app enables largeHeap and memoryClass otherwise.
 */
package app.memory

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

class MemoryCacheSizeProvider(
    @JvmField val memoryFraction: Double,
    @JvmField val context: Context
) : Function0<Long> {
    override fun invoke(): Long {
        var cacheSize: Long = MAX_CACHE_SIZE
        try {
            val activityManager = context.getSystemService(ActivityManager::class.java)

            // Use the large memory class when largeHeap is enabled
            return if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) == 0) {
                cacheSize = activityManager.memoryClass.toLong() * MB
                (cacheSize * memoryFraction).toLong()
            } else {
                cacheSize = activityManager.largeMemoryClass.toLong() * MB
                (cacheSize * memoryFraction).toLong()
            }
        } catch (ignored: Exception) {}
        // Reached only if reading the memory class throws, including when no ActivityManager is
        // returned; with a fraction of 0.25 this gives 268_435_456 × 0.25 = 67_108_864 bytes.
        return (cacheSize * memoryFraction).toLong()
    }

    companion object {
        private const val MB: Long = 1024 * 1024
        private const val MAX_CACHE_SIZE: Long = 256 * MB // Memory class assumed when it can't be read (256 MB)
    }
}
