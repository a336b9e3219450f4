package com.garnenex.core.graphics.blur

import android.graphics.Bitmap
import javax.inject.Inject

/** Hands out the last blurred snapshot. */
interface BlurBitmapProvider {
    fun getBitmap(): Bitmap?
}

/**
 * Holds the blurred snapshot of the screen that opens the support overlay, shared by every
 * instance, until the next one is stored.
 */
class BlurCache @Inject constructor() : BlurBitmapProvider {
    fun store(bitmap: Bitmap) {
        snapshot = bitmap
    }

    override fun getBitmap(): Bitmap? = snapshot

    private companion object {
        @Volatile var snapshot: Bitmap? = null
    }
}
