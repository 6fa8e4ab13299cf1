/*
 * Data class for a hero publication card module, with an optional catalog tier.
 */
package unnamed

/**
 * Entity for publications
 */
data class HeroPublicationModuleEntity(override val analyticsId: String?,
                                       val title: String,
                                       val subtitle: String,
                                       val publication: ContributionItem,
                                       val catalogTier: CatalogTier?) : ModuleEntity {

    /**
     * Declared in the body, so type is left out of equals, hashCode and copy.
     */
    override val type: CardLayoutType = CardLayoutType.HERO_PUBLICATION
}
