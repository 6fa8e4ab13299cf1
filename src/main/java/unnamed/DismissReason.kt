package unnamed

/**
 * Why an in-app message (snackbar-style) went away, as its presenter is told in onDismiss; the
 * order follows the message view's dismiss events.
 */
enum class DismissReason {
    ACTION_BUTTON_CLICK,
    REPLACED_BY_NEW_MESSAGE,
    MANUAL_DISMISS,
    USER_SWIPE,
    TIMEOUT,
}
