package unnamed

/**
 * One module of a content page as the server describes it: the card layout it is drawn with and
 * the id analytics reports it under (null when the server sent none).
 */
interface ModuleEntity : Labeled {
    val analyticsId: String?
    val type: CardLayoutType

    /** A module is labelled by its analytics id. */
    override fun label(): String? = analyticsId
}
