/*
 * Holds one shared MediaClientLib, created lazily on the first getLibrary call and kept until
 * releaseLibrary, which releases it and clears the field so the next call creates a fresh one.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat.medialib;

import android.content.Context;

import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.mediaclientlibjava.MediaClientLibFactory;

public class MediaClientLibSingleton {
    static MediaClientLib library;

    public static MediaClientLib getLibrary(Context context) {
        if (library == null) {
            library = MediaClientLibFactory.create(context);
        }

        return library;
    }

    public static void releaseLibrary() {
        if (library != null) {
            library.release();
            library = null;
        }
    }
}
