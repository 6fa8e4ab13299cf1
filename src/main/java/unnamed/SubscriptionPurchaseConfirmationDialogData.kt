/*
 * Immutable bundle of analytics flow data, source screen, referring document id and product
 * handle.
 */
package unnamed

data class SubscriptionPurchaseConfirmationDialogData(
    val flowData: AccountFlowAnalyticsData?,
    val source: AppScreen,
    val referringDocId: Int,
    val productHandle: String,
)
