package com.garnenex.common.api.util;

import java.io.File;

/**
 * Where the HTTP disk cache lives, and whether the network can be reached.
 */
public interface CacheDataProvider {

    /** The directory under which caches are made, or null for none. */
    File cacheBaseDir();

    boolean isNetworkAvailable();
}
