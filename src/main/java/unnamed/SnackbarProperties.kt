/*
 * Holds a snackbar's message with an optional action button and dismiss callback.
 */
package unnamed

data class SnackbarProperties(
    val message: String,
    val actionButtonProperty: ActionButtonProperty? = null,
    val onDismiss: (() -> Unit)? = null,
)
