/*
 * Module entity with a title and optional description, a fixed editorial-list-header layout type
 * and a null analytics id.
 */
package unnamed

data class EditorialListHeaderModuleEntity(
    val title: String,
    val description: String?
) : ModuleEntity {
    override val type = CardLayoutType.CLIENT_EDITORIAL_LIST_HEADER

    override val analyticsId: String?
        get() = null

    override fun toString(): String =
        "EditorialListHeaderModuleEntity(analyticsId=null, title=$title, description=$description)"
}
