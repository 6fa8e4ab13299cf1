package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Files of cached annotation pages ("page" + n, written by DispatchTask) in one cache directory.
 * clear() deletes them; writing page 1 and logout clear the store.
 */
public final class CacheFileStore {
    public final Lazy cacheDir;

    public CacheFileStore(Context context) {
        this.cacheDir = LazyKt.lazy(() -> {
            File dir = new File(context.getCacheDir(), "annotation_pages");
            dir.mkdirs();
            return dir;
        });
    }

    public final void clear() {
        File[] files = ((File) this.cacheDir.getValue()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
