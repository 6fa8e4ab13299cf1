package unnamed;

import android.util.LruCache;

/**
 * LRU cache that weighs each entry by the index field of its BitmapEntry value, so maxSize caps
 * the sum of those weights rather than the number of entries.
 */
public final class ByteSizeCache extends LruCache {
    public ByteSizeCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(Object object, Object object2) {
        String key = (String) object;
        return ((BitmapEntry) object2).index;
    }
}
