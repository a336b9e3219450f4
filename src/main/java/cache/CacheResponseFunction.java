/*
 * Builds one value on demand from a stored CacheResponse, with the kind fixed at construction
 * choosing which: kind 0 parses the response's f field into a CacheControl, and any other kind
 * parses its Content-Type entry into a MediaType.
 */
package cache;

import coil.network.CacheResponse;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class CacheResponseFunction implements Function0 {
    public final int kind;
    public final CacheResponse response;

    public CacheResponseFunction(CacheResponse cacheResponse, int i) {
        this.kind = i;
        this.response = cacheResponse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MediaType mediaType;
        // Every kind other than 0 takes the default branch, so kind 1 and kind 7 behave the same.
        switch (this.kind) {
            case 0:
                CacheResponse response = this.response;
                return CacheControl.Companion.parse(response.f);
            default:
                CacheResponse response2 = this.response;
                String str = response2.f.get("Content-Type");
                // A response with no Content-Type entry yields null instead of a parsed MediaType.
                if (str != null) {
                    mediaType = MediaType.Companion.parse(str);
                } else {
                    mediaType = null;
                }
                return mediaType;
        }
    }
}
