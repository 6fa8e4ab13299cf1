package unnamed

/**
 * How a seamless-sync flush went (EventSyncUploader): the events the server [accepted] and
 * [rejected] over the batches sent, whether every batch went through ([succeeded]; a failed batch
 * stays queued), and whether the failure was one a retry can't fix ([hasPermanentFailure], a 4xx).
 */
data class FlushResult(
    val accepted: Int,
    val rejected: Int,
    val succeeded: Boolean = true,
    val hasPermanentFailure: Boolean = false,
)
