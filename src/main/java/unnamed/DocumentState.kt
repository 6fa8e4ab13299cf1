package unnamed

/**
 * The upsell shown in the reader's bottom HUD for a document the user can only preview: the
 * message (clickable or not), the button and an optional footnote.
 */
data class DocumentState(
    val message: CharSequence,
    val isMessageClickable: Boolean,
    val buttonText: CharSequence,
    val isButtonEnabled: Boolean,
    val footnote: CharSequence?,
)
