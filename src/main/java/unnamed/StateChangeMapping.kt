package unnamed

/**
 * The case numbers DocumentFactories.toAccessInfo switches on, by the ordinal of the catalog tier
 * transition type: 1 for a move to the standard catalog, 2 for a move to Plus (0 for none).
 */
object StateChangeMapping {
    @JvmField
    val catalogTierTransitionTypeMap: IntArray =
        IntArray(ContentAccessInfo.CatalogTierTransitionType.values().size).also {
            it[ContentAccessInfo.CatalogTierTransitionType.MOVING_TO_STANDARD.ordinal] = 1
            it[ContentAccessInfo.CatalogTierTransitionType.MOVING_TO_PLUS.ordinal] = 2
        }
}
