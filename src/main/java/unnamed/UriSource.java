/*
 * AnalyticsMapper subtype that carries a single Uri, fixed when it is constructed.
 */
package unnamed;

import android.net.Uri;

public final class UriSource extends AnalyticsMapper {
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }
}
