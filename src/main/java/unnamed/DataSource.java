package unnamed;

/**
 * Where a loaded value came from; there are exactly four sources.
 * Constant order fixes ordinal(); reordering changes any ordinal that is stored or compared.
 */
public enum DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
