/*
 * Pairs an OkHttp request with a cache entry, both set once in the constructor without null
 * checks.
 */
package unnamed;

import okhttp3.Request;

public final class RequestResponsePair {

    public final Request request;

    public final CacheEntry2 cacheEntry;

    public RequestResponsePair(Request request, CacheEntry2 cacheEntry) {
        this.request = request;
        this.cacheEntry = cacheEntry;
    }
}
