package com.garnenex.core.ui.image

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads images by URL into views on a worker thread, keeping each downloaded image in a folder of
 * the cache directory named [cacheName].
 */
open class ImageLoader(context: Context, cacheName: String) {
    private val folder = File(context.cacheDir, cacheName)
    private val main = Handler(Looper.getMainLooper())

    fun load(url: String, view: ImageView) {
        view.tag = url
        executor.execute {
            val file = File(folder, Integer.toHexString(url.hashCode()))
            val bitmap = try {
                if (!file.exists()) {
                    folder.mkdirs()
                    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                }
                BitmapFactory.decodeFile(file.path)
            } catch (e: Exception) {
                file.delete()
                null
            }
            if (bitmap != null) main.post { if (view.tag == url) view.setImageBitmap(bitmap) }
        }
    }

    companion object {
        private val executor = Executors.newFixedThreadPool(2)
    }
}
