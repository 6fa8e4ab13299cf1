/*
 * Module entity of type INTEREST_VIEW_ALL, labelled by its possibly null analyticsId.
 */
package unnamed

data class InterestViewAllModuleEntity(
    override val analyticsId: String?,
    val title: String,
) : ModuleEntity, Labeled {
    override val type: CardLayoutType = CardLayoutType.INTEREST_VIEW_ALL

    override fun label(): String? = analyticsId
}
