package unnamed

/**
 * The copy of an alert dialog: built by the audio error paths (title, body, call to action) and
 * kept as the account's pending dialog, which CaseToViewAlertDialog hands to the dialog presenters.
 * Fields nobody sets keep the defaults the presenters fall back to (no text, dismissible, close shown).
 */
data class AlertDialogModel(
    val title: String?,
    val body: String?,
    val cta: String? = null,
    val footer: String? = null,
    val neutralText: String? = null,
    val negativeText: String? = null,
    val isDismissible: Boolean = true,
    val isCloseVisible: Boolean = true,
)
