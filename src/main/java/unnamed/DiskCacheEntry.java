/*
 * One keyed entry of a DiskCache. It holds one length per cache value, a readable flag and the
 * current editor, and it builds clean and temporary file paths in the cache directory.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry {
    public final String key;
    public final long[] sizes;
    public boolean readable;
    public final DiskCache cache;
    public CacheEditor currentEditor;

    public DiskCacheEntry(DiskCache cache, String str) {
        this.cache = cache;
        this.key = str;
        // The array is sized from the cache's valueCount, so it has one slot per value index.
        this.sizes = new long[cache.valueCount];
    }

    /**
     * For key "abc" and index 0, the clean file is "abc.0" and the dirty file is "abc.0.tmp".
     */
    public final File getCleanFile(int i) {
        return new File(this.cache.directory, this.key + "." + i);
    }

    public final File getDirtyFile(int i) {
        return new File(this.cache.directory, this.key + "." + i + ".tmp");
    }

    /**
     * Puts a space before each length, so {12, 0} gives " 12 0" and an empty array gives "".
     */
    public final String joinLengths() {
        StringBuilder sb = new StringBuilder();
        for (long j : this.sizes) {
            sb.append(' ').append(j);
        }
        return sb.toString();
    }
}
