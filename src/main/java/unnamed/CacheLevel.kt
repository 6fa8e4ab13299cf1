package unnamed

/**
 * Where a fetched result came from; a local file is read from DISK.
 */
enum class CacheLevel {
    DISK
}
