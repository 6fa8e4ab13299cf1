package unnamed

/**
 * What AudioPlayerSink.redeemDocument (case 9, CaseToRedeemDocument) decides a redeem on: the document opened for
 * reading ([latestDetail], null when none is), the current session's reading time in milliseconds and the reading
 * progress (null when none was tracked).
 */
data class RedeemRequest(
    val latestDetail: CurrentlyConsumingDocument?,
    val readingTime: Long,
    val progress: TrackedReadingProgress?,
)

/** A redeem the server refused; [recoverable] when trying again later can succeed (handleRedeemFailure's messages). */
class RedeemException(message: String?, val recoverable: Boolean) : Exception(message)
