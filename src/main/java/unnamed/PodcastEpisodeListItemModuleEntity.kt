/*
 * A module entity for one podcast episode list item, wrapping a document under a fixed layout
 * type.
 */
package unnamed

class PodcastEpisodeListItemModuleEntity(
    val document: ThumbnailData
) : ModuleEntity {
    override val type = CardLayoutType.CLIENT_PODCAST_EPISODE_LIST_ITEM
    override val analyticsId: String? = null

    /**
     * Only the document is compared, as type and analyticsId never differ between instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PodcastEpisodeListItemModuleEntity) return false
        return document == other.document
    }

    override fun hashCode(): Int = document.hashCode()

    override fun toString(): String =
        "PodcastEpisodeListItemModuleEntity(analyticsId=null, document=$document)"
}
