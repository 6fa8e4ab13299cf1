/*
 * Account flow state carrying product, plan, source screen, referring document and lost-unlock
 * count.
 */
package unnamed

data class TrialDowngradeConfirmation(
    val flowData: AccountFlowAnalyticsData?,
    val source: AccountFlowScreen,
    val referringDocId: Int,
    val productHandle: String,
    val planName: String,
    val unlocksLost: Int
) : AccountFlowState()
