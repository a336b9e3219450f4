package com.garnenex.feature.graphics.blur

typealias BlurCache = com.garnenex.core.graphics.blur.BlurCache
