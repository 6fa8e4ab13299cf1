package unnamed;

/**
 * Constant order fixes ordinal(); reordering changes any ordinal that is stored or compared.
 */
public enum DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
