package unnamed

/**
 * The sort row at the head of a podcast's episode list: the module [PodcastEpisodeSortOptions]
 * binds to. It carries no data, so all instances are equal.
 */
class NewestSectionHeader : ModuleEntity {
    override val analyticsId: String?
        get() = null

    override val type: CardLayoutType = CardLayoutType.CLIENT_PODCAST_EPISODE_LIST_SORT

    override fun equals(other: Any?): Boolean = this === other || other is NewestSectionHeader

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "NewestSectionHeader"
}
