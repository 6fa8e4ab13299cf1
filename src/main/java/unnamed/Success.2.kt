package unnamed

/**
 * An empty contributors list is still a Success.
 */
data class Success(val contributors: List<HomeHeroIconSpec>): ResultBase()
