/*
 * Immutable request details, a media URI, a search query and an extras Bundle, read from a
 * LibrarySyncHelper's target, owner and source fields. The static block builds EMPTY from a
 * freshly made helper and sets three bundle field keys.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.Objects;

public final class RequestMetadata {
    public static final RequestMetadata EMPTY;
    public static final String FIELD_EXTRAS;
    public static final String FIELD_MEDIA_URI;
    public static final String FIELD_SEARCH_QUERY;
    public final Bundle extras;
    public final String searchQuery;
    public final Uri mediaUri;

    public RequestMetadata(LibrarySyncHelper librarySyncHelper) {
        this.mediaUri = (Uri) librarySyncHelper.target;
        this.searchQuery = (String) librarySyncHelper.owner;
        this.extras = (Bundle) librarySyncHelper.source;
    }

    // Extras only count by whether they are present.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestMetadata)) {
            return false;
        }
        RequestMetadata requestMetadata = (RequestMetadata) obj;
        if (!Objects.equals(this.mediaUri, requestMetadata.mediaUri) || !Objects.equals(this.searchQuery, requestMetadata.searchQuery)) {
            return false;
        }
        Bundle bundle = this.extras;
        Bundle bundle2 = requestMetadata.extras;
        return (bundle == null) == (bundle2 == null);
    }

    @Override
    public int hashCode() {
        Uri uri = this.mediaUri;
        // Mirrors equals: URI and query hashes are combined with factor 31 and extras add just 1
        // when present, so differing bundles never change the hash.
        int hashCode = (uri == null ? 0 : uri.hashCode()) * 31;
        String str = this.searchQuery;
        int i2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Bundle bundle = this.extras;
        return i2 + (bundle != null ? 1 : 0);
    }

    static {
        LibrarySyncHelper librarySyncHelper = new LibrarySyncHelper(7, false);
        EMPTY = new RequestMetadata(librarySyncHelper);
        String ignored = BundleUtils.DEFAULT_KEY;
        // Keys are 0, 1 and 2 written in base 36, giving "0", "1" and "2".
        FIELD_MEDIA_URI = Integer.toString(0, 36);
        FIELD_SEARCH_QUERY = Integer.toString(1, 36);
        FIELD_EXTRAS = Integer.toString(2, 36);
    }
}
