package unnamed

/**
 * The callbacks a message presenter hangs on the Snackbar it shows (through a
 * [SnackbarCallbackAdapter]): [onShown] when the bar is on screen, [onDismiss] with the dismiss
 * event when it has gone. Unset callbacks are skipped.
 */
class SnackbarHandle {
    var onShown: (() -> Unit)? = null
    var onDismiss: ((DismissEvent?) -> Unit)? = null
}
