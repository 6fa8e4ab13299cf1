package unnamed

/**
 * How a message bar went away, as SwitchingFunction1 maps Material's dismiss codes (case 25) and
 * turns them into a [DismissReason] by ordinal (case 24); the order is that mapping's.
 */
enum class SnackbarEvent {
    ACTION_BUTTON_CLICK,
    REPLACED_BY_NEW_SNACKBAR,
    MANUAL_DISMISS,
    USER_SWIPE,
    TIMEOUT,
}
