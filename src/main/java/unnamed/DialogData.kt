/*
 * Immutable bundle of dialog settings; every field has a default, so callers pass only what
 * differs, such as title, body text, icon or action button.
 */
package unnamed

internal data class DialogData(
    val onDismissRequest: () -> Unit = {},
    val properties: DisplayOptions = DisplayOptions(),
    val iconResId: Int? = null,
    val iconDescription: String? = null,
    val titleText: String = "",
    val bodyText: String = "",
    val isDestructive: Boolean = false,
    val actionButtonType: CallToActionType = CallToActionType.CTA,
    val actionButtonData: DialogActionButtonData = DialogActionButtonData(
        DialogActionItem(text = "", onClick = {}),
    ),
)
