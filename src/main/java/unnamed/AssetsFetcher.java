/*
 * Serves image data from the app's bundled assets for requests whose data is a file URI with
 * "android_asset" as its first path segment. canHandle checks that URI shape, and decode relies on
 * it having passed, because it casts request.data to Uri and drops the first segment. decode
 * fetches the AssetManager once and wraps the opened asset in an Okio source tagged npc.DISK.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import okio.Okio;

public final class AssetsFetcher extends BitmapDecoder {
    public final Context context;
    public AssetManager assetManager = null;
    public final Object lock = new Object();

    public AssetsFetcher(Context context) {
        this.context = context;
    }

    public final boolean canHandle(ImageRequest3 request) {
        Uri uri = (Uri) request.data;
        if ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0))) {
            return true;
        }
        return false;
    }

    public final ScranalyticsLogWriter decode(ImageRequest3 request, int flags) throws IOException {
        // The outer check skips locking once the manager is set, and the inner check under the
        // lock stops two first callers from both assigning it.
        if (this.assetManager == null) {
            synchronized (this.lock) {
                if (this.assetManager == null) {
                    this.assetManager = this.context.getAssets();
                }
            }
        }
        java.util.List<String> segments = ((Uri) request.data).getPathSegments();
        return new ScranalyticsLogWriter(Okio.source(this.assetManager.open(TextUtils.join("/", segments.subList(1, segments.size())))), npc.DISK);
    }
}
