package unnamed

/**
 * The header of a client-built card: its id, title, subtitle, whether it offers "view all", and
 * the action the header opens (null: none).
 */
data class CardHeader(
    val id: Int,
    val title: String,
    val subtitle: String,
    val hasViewAll: Boolean,
    val action: Any?,
)

/**
 * The top charts card premium users get on the Discover home, right before the interest grid
 * (ViewLoader.withTopChartsCard): its [header] (the localized TOP_CHARTS_CARD_TITLE), an image
 * address ("" for none) and whether it is shown. No card layout of the tree draws it, so its type
 * is UNKNOWN.
 */
data class TopChartsCardModule(
    override val analyticsId: String?,
    val header: CardHeader,
    val imageUrl: String,
    val isVisible: Boolean,
) : ModuleEntity {
    override val type: CardLayoutType
        get() = CardLayoutType.UNKNOWN
}
