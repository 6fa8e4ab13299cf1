/*
 * Tracks one disk cache entry by key: its two value files, their lengths, and whether it is
 * readable, dirty or being edited. The constructor derives each clean and temporary path from the
 * cache directory. newSnapshot returns a CacheSnapshot only when the entry is readable, clean, not
 * under edit and every clean file still exists; otherwise it returns null.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class DiskCacheEntry2 {
    public boolean readable;
    public boolean dirty;
    public WaitQueue currentEditor;
    public int successCount;
    public final DiskCacheStore cache;
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;

    public DiskCacheEntry2(DiskCacheStore diskCache, String key) {
        this.cache = diskCache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        // One builder is cut back to the "key." prefix after each pass; for key "abc", index 1
        // gives "abc.1" and "abc.1.tmp".
        StringBuilder sBuilder = new StringBuilder(key).append('.');
        int baseLength = sBuilder.length();

        for (int index = 0; index < 2; ++index) {
            sBuilder.append(index);
            this.cleanFiles.add(this.cache.directory.resolve(sBuilder.toString()));
            sBuilder.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sBuilder.toString()));
            sBuilder.setLength(baseLength);
        }
    }

    public final CacheSnapshot newSnapshot() {
        try {
            if (!this.readable || this.currentEditor != null || this.dirty) {
                return null;
            }
            ArrayList files = this.cleanFiles;
            int size = files.size();
            for (int index = 0; index < size; ++index) {
                Action2 file = (Action2) files.get(index);
                if (!this.cache.fileSystem.exists(file)) {
                    try {
                        if (false) {
                            // lets the handler below catch an IOException that removeEntry does not declare
                            throw (IOException) null;
                        }
                        // A vanished clean file makes the entry unusable, so it is removed from
                        // the cache; an IOException from removal is swallowed and null is still
                        // returned.
                        this.cache.removeEntry(this);
                    } catch (IOException ignored) {
                    }
                    return null;
                }
            }
            // Counts the snapshots handed out for this entry.
            ++this.successCount;
            return new CacheSnapshot(this.cache, this);
        } catch (Throwable thrown) {
            // Rethrows anything from the body unchanged, including IOException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including undeclared checked exceptions, unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
