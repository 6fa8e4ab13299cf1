package unnamed

/**
 * Data class to capture the current state of the recovery options.
 */
private data class RecoverySnapshot(
    val manifestRetryCount: Int?,
    val lastParsingRecoveryAttemptMs: Long?,
    val downloadFallbackAttempted: Boolean,
    val drmBadValueRecoveryAttempted: Boolean,
    val sourceIORecoveryAttempted: Boolean,
    val hasReportedError: Boolean,
    val errorContext: ErrorState?,
)
