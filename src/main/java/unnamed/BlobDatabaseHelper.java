package unnamed;

/**
 * The audio cache's settings store, handed to AudioCacheManager (its `settings`). The first commit
 * reads it only in the cache manager's start-up block, whose body is in no file, so no member is
 * read from it yet and it holds nothing.
 * Empty on purpose: first-commit lines need the type (AudioCacheManager's `settings`
 * field and constructor parameter), and no file reads a member of it.
 */
public final class BlobDatabaseHelper {
}
