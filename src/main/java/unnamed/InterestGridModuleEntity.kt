/*
 * Card entity for an interest grid; getType always reports INTEREST_GRID.
 */
package unnamed

data class InterestGridModuleEntity(override val analyticsId: String?, val interest: Interest, val imageURL: String, val isTopChartsCard: Boolean) : BaseTask() {

    override fun getType(): CardLayoutType {
        return CardLayoutType.INTEREST_GRID
    }
}
