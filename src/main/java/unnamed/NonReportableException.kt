package unnamed

/**
 * A failure that is expected in normal use (such as a billing or network state the user can't
 * change): workers that catch it still retry, but don't send an error report for it
 * (GooglePlayAcknowledgePurchaseWorker).
 */
open class NonReportableException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
