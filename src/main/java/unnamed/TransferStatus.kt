package unnamed

/**
 * State of a download or upload as shown to the user; InProgress carries the time left and the
 * percentage done.
 */
abstract class TransferStatus
