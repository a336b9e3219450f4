package com.garnenex.shared.image.loading

import android.content.Context

/** The image loader of core.ui.image, under the name and nullable arguments the content views use. */
open class ImageLoader(context: Context?, cacheName: String?) :
    com.garnenex.core.ui.image.ImageLoader(context!!, cacheName!!)
