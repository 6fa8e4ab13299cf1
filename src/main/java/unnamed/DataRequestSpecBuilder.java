package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/**
 * Mutable counterpart of DataRequestSpec: set the fields, then build(). Starts as an unbounded
 * GET (method 1) with no body, headers, key or flags; uri must be set before build().
 */
public final class DataRequestSpecBuilder {
    public Uri uri;
    public long absolutePosition;
    public int httpMethod = 1;
    public byte[] httpBody;
    public Map httpRequestHeaders = Collections.emptyMap();
    public long position;
    public long length = -1L;
    public String key;
    public int flags;

    public final DataRequestSpec build() {
        if (uri == null) {
            throw new IllegalStateException("The uri must be set.");
        }
        return new DataRequestSpec(uri, absolutePosition, httpMethod, httpBody, httpRequestHeaders, position, length, key, flags);
    }
}
