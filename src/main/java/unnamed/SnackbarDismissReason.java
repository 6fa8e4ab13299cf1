/*
 * Five reasons a snackbar can be dismissed, such as timeout or swipe.
 */
package unnamed;

public enum SnackbarDismissReason {
    ACTION_BUTTON_CLICK,
    REPLACED_BY_NEW_SNACKBAR,
    MANUAL_DISMISS,
    USER_SWIPE,
    TIMEOUT,
}
