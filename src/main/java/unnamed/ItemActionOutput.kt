/*
 * Bundles an item's follow state, unlock description, CTAs, actions, restrictions and promos; only
 * this module can construct it.
 */
package unnamed

public data class ItemActionOutput internal constructor(
    val isItemFollowed: Boolean,
    val unlockDescription: ResultItem?,
    val ctas: CtaPair,
    val actions: DocumentActions,
    val restrictions: RestrictionSet,
    val promos: Set<ItemActionPromo>,
) {
    /**
     * Prints every property under the short label "Out".
     */
    override fun toString(): String =
        "Out(isItemFollowed=$isItemFollowed, unlockDescription=$unlockDescription, ctas=$ctas, " +
            "actions=$actions, restrictions=$restrictions, promos=$promos)"
}
