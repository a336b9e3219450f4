package com.salesforce.android.smi.ui.internal.common.domain.imageLoader

import android.content.Context
import coil3.ImageLoader

/**
 * Get the singleton [ImageLoader] for use in an image loading call.
 */
val Context.imageLoader
    get() = ImageLoaderSingleton.getInstance(this)
