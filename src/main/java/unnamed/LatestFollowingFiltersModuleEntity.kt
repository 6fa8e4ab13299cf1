/*
 * Module entity carrying the categories for the latest-following filters; it has no analytics id
 * and a fixed card layout type.
 */
package unnamed

internal data class LatestFollowingFiltersModuleEntity(
    val availableFilters: List<com.solvirel.api.models.Category>,
) : ModuleEntity {
    override val analyticsId: String?
        get() = null
    override val type: CardLayoutType = CardLayoutType.CLIENT_LATEST_FOLLOWING_FILTERS

    override fun toString(): String =
        "LatestFollowingFiltersModuleEntity(analyticsId=null, availableFilters=$availableFilters)"
}
