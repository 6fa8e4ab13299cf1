package unnamed

/** CaseToViewAlertDialog's result when no alert dialog is pending (also its fallback on errors). */
object NoAlertDialog
