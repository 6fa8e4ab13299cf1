package unnamed;

/**
 * Unplaced: the member of DocumentFilter that no file reads, over a type in no file
 * (DiskCacheHolder), moved word for word; kept out like a twin until a job needs it.
 */
public final class DocumentFilterUnplaced {
    public static final DiskCacheHolder HOLDER = new DiskCacheHolder(14);
}
