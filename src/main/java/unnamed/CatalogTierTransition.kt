package unnamed

/**
 * A coming move of a document to another catalog tier, at the given date (epoch seconds, from
 * ContentAccessInfo.getCatalogTierTransitionDateSeconds).
 */
data class CatalogTierTransition(val transitionDateSeconds: Long)
