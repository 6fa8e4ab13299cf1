package unnamed

/**
 * How the audio being played reaches the device: no connection, streamed over an internet
 * provider (Wi-Fi/ethernet) or a cellular network, or played from a download. Callers map by
 * ordinal, so keep this order.
 */
enum class ConnectivityStatus {
    NO_CONNECTION,
    STREAMING_INTERNET_PROVIDER,
    STREAMING_TELECOM_CELLULAR,
    DOWNLOADED,
    NONE,
}
