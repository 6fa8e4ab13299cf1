/*
 * Names four outcomes a cache lookup can report, including no-DRM and error.
 */
package unnamed;

public enum CacheLookupResult {
    CACHE_HIT,
    CACHE_MISS,
    NO_DRM,
    ERROR;

    CacheLookupResult() {
    }
}
