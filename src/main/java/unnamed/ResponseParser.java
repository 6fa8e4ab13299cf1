/*
 * Parses headers of a cached response on demand. Kind 0 yields the CacheControl built from all
 * headers, and any other kind yields the MediaType of the Content-Type header.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class ResponseParser implements Function0 {
    public final int kind;
    public final CacheEntry2 entry;

    public ResponseParser(CacheEntry2 cacheEntry2, int kind) {
        this.kind = kind;
        this.entry = cacheEntry2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CacheControl.Companion.parse(entry.headers);
            default:
                String property = entry.headers.get("Content-Type");
                // A missing Content-Type header gives null rather than a parse attempt.
                return property != null ? MediaType.Companion.parse(property) : null;
        }
    }
}
