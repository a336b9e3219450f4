package com.mivilin.rescuesdk.internal.streaming;

import android.graphics.Point;

/**
 * Maps the screen size to the size that is captured and streamed.
 */
public interface Scaler {
    Point scale(Point size);
}
