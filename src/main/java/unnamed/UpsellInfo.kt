/*
 * Pairs an optional DocumentUpsell with its UpgradeMode as one UpsellBase value.
 */
package unnamed

internal data class UpsellInfo (
    val documentUpsell: DocumentUpsell?,
    val kind: UpgradeMode
) : UpsellBase()
