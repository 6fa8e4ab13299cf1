package unnamed

/**
 * Properties for the primary action button.
 * @param ctaText Text to display on the button
 * @param onClick Action to perform when button is clicked
 * @param isCtaOnNewLine Whether the button should be displayed on a new line
 */
data class ActionButtonProperty(
    val ctaText: String = "Action",
    val onClick: () -> Unit,
    val isCtaOnNewLine: Boolean = false
)
