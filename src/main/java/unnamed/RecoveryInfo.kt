package unnamed

/**
 * How playback recovered from an error: retries made, the retry limit, whether the limit was
 * reached, and the kind of recovery used.
 */
data class RecoveryInfo(
    val retryCount: Int?,
    val maxRetries: Int?,
    val maxRetriesReached: Boolean?,
    val recoveryType: String?,
)
