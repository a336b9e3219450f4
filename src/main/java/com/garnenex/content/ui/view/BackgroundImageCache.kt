/*
 * Subclass of ImageLoader that hands the given context and cache name to the base loader's
 * constructor.
 */
package com.garnenex.content.ui.view

import android.content.Context
import com.garnenex.shared.image.loading.ImageLoader

internal class BackgroundImageCache internal constructor(
    application: Context?,
    context: Context?,
    cacheName: String?
) : ImageLoader(context, cacheName)
