/*
 * Display state for a message: icon, its description, background colour and text.
 */
package unnamed

data class MessageViewState(
    val iconDescription: String,
    val icon: Int,
    val backgroundColor: Int,
    val text: String
) {

    /**
     * The hash starts from icon rather than the first declared field, and all four fields take
     * part.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = result * 31 + iconDescription.hashCode()
        result = result * 31 + backgroundColor.hashCode()
        return result * 31 + text.hashCode()
    }

    override fun toString(): String {
        return "MessageViewState(icon=$icon, iconDescription=$iconDescription, backgroundColor=$backgroundColor, text=$text)"
    }
}
