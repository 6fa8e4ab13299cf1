package unnamed

/**
 * Why a DRM license result came from where it did: the cached license was valid, the network
 * refresh replaced an invalid one, offline playback had no license, and so on. Logged with the
 * result for debugging.
 */
enum class FallbackStatus {
    NOT_APPLICABLE,
    CACHED_LICENSE_VALID,
    CACHED_LICENSE_INVALID_NETWORK_FALLBACK,
    NETWORK_FALLBACK_USED,
    OFFLINE_NO_LICENSE,
    ERROR,
}
