package unnamed;

/**
 * Where a loaded value came from; there are exactly four sources.
 */
public enum DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
