package unnamed

/**
 * A collection as a search result row shows it (SearchResultCollectionModuleEntity, read by
 * SearchCollectionItemViewModel): its title and kind, the user credited for a curated collection,
 * how many items it holds, and its thumbnail (image id and URL, either may be absent).
 */
data class CollectionItem(
    val title: String,
    val type: CollectionType?,
    val contribution: UserModel?,
    val itemCount: Int,
    val thumbnailId: Int?,
    val imageUrl: String?,
)
