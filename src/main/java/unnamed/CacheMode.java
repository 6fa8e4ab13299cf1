/*
 * Enumerates two cache modes: local and hybrid.
 */
package unnamed;

public enum CacheMode {
    LOCAL,
    HYBRID;

    CacheMode() {
    }
}
