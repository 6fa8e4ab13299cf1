package unnamed

/** Answer to the Plus alert shown before removing a saved title. */
sealed interface PlusAlertResult

object PlusAlertConfirmed : PlusAlertResult

object PlusAlertCanceled : PlusAlertResult

/** The alert could not be shown. */
object PlusAlertFailed : PlusAlertResult
