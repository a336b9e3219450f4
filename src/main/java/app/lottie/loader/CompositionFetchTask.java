/*
 * Loads a Lottie composition for a URL on whatever thread runs call(). With kind 0 it first looks
 * for a stored file for the URL through the shared fetcher and parses it by suffix. If that gives
 * no composition, it downloads the URL and hands a 2xx body to the fetcher for parsing. A
 * composition found either way is then stored under cacheKey. Other kinds pass the whole job to
 * LottieCompositionFactory.b. The fetcher and its NetworkCache are created once, on first use, and
 * kept in the static fields L.a and L.b for later tasks.
 */
package app.lottie.loader;

import android.content.Context;
import android.util.Pair;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.airbnb.lottie.network.DefaultLottieFetchResult;
import com.airbnb.lottie.network.DefaultLottieNetworkFetcher;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.NetworkCache;
import com.airbnb.lottie.network.NetworkFetcher;
import com.airbnb.lottie.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import cache.NetworkCacheProvider;

public final class CompositionFetchTask implements Callable<LottieResult<LottieComposition>> {
    public final int kind;
    public final Context context;
    public final String url;
    public final String cacheKey;
    public CompositionFetchTask(Context context, String url, String cacheKey, int kind) {
        this.kind = kind;

        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;

    }

    @Override
    public LottieResult<LottieComposition> call() {
        switch (kind) {
            case 0: return fetchSync(context, url, cacheKey);
            default: return LottieCompositionFactory.b(context, url, cacheKey);
        }
    }

    private LottieResult<LottieComposition> fetchSync(
            final Context context, final String url, String cacheKey) {
        LottieComposition cachedComposition = null;
        LottieResult<LottieComposition> compositionResult = null;

        // Lazily create the shared network fetcher and its cache
        NetworkFetcher fetcher = L.a;
        if (fetcher == null) {
            synchronized (NetworkFetcher.class) {
                fetcher = L.a;
                if (fetcher == null) {
                    // The shared cache is built from the application context, not from the
                    // possibly short-lived context this task was given.
                    Context appContext = context.getApplicationContext();
                    NetworkCache networkCache = L.b;
                    if (networkCache == null) {
                        synchronized (NetworkCache.class) {
                            networkCache = L.b;
                            if (networkCache == null) {
                                networkCache = new NetworkCache(new NetworkCacheProvider(appContext));
                                L.b = networkCache;
                            }
                        }
                    }
                    fetcher = new NetworkFetcher(networkCache, new DefaultLottieNetworkFetcher());
                    L.a = fetcher;
                }
            }
        }

        // Without a cache key both the stored-file lookup and the final store are skipped, so the
        // task always goes to the network.
        if (cacheKey != null) {
            Pair<FileExtension, InputStream> cachedFile = null;
            try {
                File file = fetcher.a.b(url);
                if (file != null) {
                    InputStream stream = new FileInputStream(file);
                    String path = file.getAbsolutePath();
                    // The suffix picks the parser: "anim.zip" gives ZIP, "anim.gz" gives GZIP, and
                    // anything else, such as "anim.json", is read as plain JSON.
                    FileExtension fileExtension = path.endsWith(".zip") ? FileExtension.ZIP
                            : path.endsWith(".gz") ? FileExtension.GZIP : FileExtension.JSON;
                    Logger.a();
                    cachedFile = new Pair<>(fileExtension, stream);
                }
            } catch (FileNotFoundException e) {
                // Treated as a cache miss
            }
            if (cachedFile != null) {
                FileExtension extension = cachedFile.first;
                InputStream inputStream = cachedFile.second;
                compositionResult = switch (extension) {
                    case ZIP ->
                            LottieCompositionFactory.f(context, new ZipInputStream(inputStream), cacheKey);
                    case GZIP -> {
                        try {
                            // GZIPInputStream reads the gzip header in its constructor, so a
                            // damaged file fails here; the raw stream is then closed and the
                            // IOException becomes an error result.
                            yield LottieCompositionFactory.c(new GZIPInputStream(inputStream), cacheKey);
                        } catch (IOException e) {
                            try {
                                inputStream.close();
                            } catch (IOException closeException) {
                                Logger.c("Cached file close failed ", closeException);
                            }
                            yield new LottieResult<>(e);
                        }
                    }
                    default -> LottieCompositionFactory.c(inputStream, cacheKey);
                };
                // If the stored file yields no composition, the network path below runs and
                // replaces this result.
                cachedComposition = compositionResult.a;
            }
        }

        if (cachedComposition != null) {
            compositionResult = new LottieResult<>(cachedComposition);
        } else {
            Logger.a();
            Logger.a();
            DefaultLottieFetchResult result = null;
            try {
                result = fetcher.b.a(url);
                boolean successful;
                try {
                    // Codes are grouped by hundreds: 200 or 204 give 2 and succeed, while 304 or
                    // 404 give 3 or 4 and fail; an IOException while reading the code also counts
                    // as failure.
                    successful = result.a.getResponseCode() / 100 == 2;
                } catch (IOException e) {
                    successful = false;
                }
                if (!successful) {
                    compositionResult = new LottieResult<>(new IllegalArgumentException(result.a()));
                } else {
                    compositionResult =
                            fetcher.a(context, url, result.a.getInputStream(), result.a.getContentType(), cacheKey);
                    cachedComposition = compositionResult.a;
                    Logger.a();
                }
            } catch (Exception e) {
                // Any exception from the request or from parsing becomes an error result instead
                // of escaping call().
                compositionResult = new LottieResult<>(e);
            } finally {
                // result is still null when fetcher.b.a throws, so there is nothing to close; a
                // failed close is only logged and leaves the returned result unchanged.
                if (result != null) {
                    try {
                        result.close();
                    } catch (IOException e) {
                        Logger.c("LottieFetchResult close failed ", e);
                    }
                }
            }
        }

        // The composition may come from the stored file or from the download; error results are
        // never stored.
        if (cacheKey != null && cachedComposition != null) {
            LottieCompositionCache.b.a.d(cacheKey, cachedComposition);
        }

        return compositionResult;
    }
}
