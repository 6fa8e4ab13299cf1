package unnamed

/** CaseToViewAlertDialog's result when a pending alert dialog was taken: its copy. */
data class AlertDialogShown(val alertDialog: AlertDialogModel)
