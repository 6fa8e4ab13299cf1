/*
 * Declares a media3 data reader that accepts a transfer listener, opens a DataRequestSpec, reports
 * its URI and closes; response headers default to an empty map.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public interface DataSource2 extends androidx.media3.common.DataReader {
    void addTransferListener(TransitionListener transferListener);
    long open(DataRequestSpec dataSpec);
    Uri getUri();
    void close();
    default Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }
}
