/*
 * Serializable record of one account-flow step: page, action, offered plans, chosen plan and
 * document; only subscribePageVersion is required.
 */
package unnamed

import java.io.Serializable

data class AccountFlowAnalyticsData(
    val flowId: String? = null,
    val page: AppScreen? = null,
    val action: AccountFlowAction? = null,
    val eligiblePlans: List<PaymentPlanEntity> = emptyList(),
    val selectedPlan: PaymentPlanEntity? = null,
    val documentId: Int? = null,
    val subscribePageVersion: Int
) : Serializable
