package unnamed

/**
 * How long a dismissible message stays on screen. DefaultDismissibleMessagePresenter reads it back
 * from the destination's "duration" extra by constant name; BasicDismissibleMessagePresenter maps
 * it to the Snackbar length.
 */
enum class MessageDuration {
    LONG,
    SHORT,
    INDEFINITE,
}
