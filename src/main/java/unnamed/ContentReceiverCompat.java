/*
 * Passes content to a View's platform receive-content handling, converting between ContentPayload
 * and ContentInfo in both directions.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ContentReceiverCompat {
    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        ContentInfo info = payload.impl.toContentInfo();
        Objects.requireNonNull(info);
        ContentInfo result = view.performReceiveContent(info);
        // A null result means the view consumed everything. If the same object comes back, the
        // original payload is returned without being wrapped again.
        if (result == null) {
            return null;
        }
        if (result == info) {
            return payload;
        }
        return new ContentPayload(new PlatformContentInfo(result));
    }
}
