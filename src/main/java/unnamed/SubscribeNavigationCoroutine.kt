/*
 * Runs one of two navigation actions for a ProductViewModel. Type 0 builds a SubscribeRequest from
 * the arguments bundle. Any other type logs a web-checkout click and navigates to
 * AndroidToWebCheckout. Both read doc_id from the arguments, with -1 when it is absent.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AndroidToWebCheckout

class SubscribeNavigationCoroutine(
    val owner: ProductViewModel,
    val planId: String?,
    val type: Int
) {
    suspend fun execute() {
        when (type) {
            0 -> navigateSubscribe()
            else -> navigateToCheckout()
        }
    }

    private suspend fun navigateSubscribe() {
        val bundle = owner.arguments
        val serializable = bundle.getSerializable("flow_data_entity") as AccountFlowAnalyticsData?

        val flowSource = if (bundle.containsKey("flow_source")) {
            // flow_source holds an AppScreen ordinal; an out-of-range value throws.
            AppScreen.values()[bundle.getInt("flow_source")]
        } else {
            AppScreen.UNKNOWN
        }
        val docId = bundle.getInt("doc_id", -1)

        owner.caseToNavigateSubscribe.run(
            SubscribeRequest(serializable, flowSource, docId, planId, true, PlanEntryPoint.PLAN_SELECTION)
        )
    }

    private suspend fun navigateToCheckout() {
        val docId = owner.arguments.getInt("doc_id", -1)

        // An explicit planId wins; otherwise the current footer model's product handle is used.
        val selectedPlan = planId ?: (owner.productState.value as SubscriptionPlanListFooterModel?)?.productHandle
        // The chosen handle maps to a plan type in variants2, then to the first selectedVariant
        // entry of that type. The logged handle can therefore differ from selectedPlan, and it is
        // null when nothing matches.
        val planType = owner.variants2?.firstOrNull { it.productHandle == selectedPlan }?.planType
        val productHandle = (owner.selectedVariant.value as List<PaymentPlanEntity>?)
            ?.firstOrNull { it.planType == planType }?.productHandle
        // With no plan, nothing is logged or navigated.
        if (selectedPlan == null) {
            return
        }

        owner.analytics.logEvent(
            "BUTTON_CLICK",
            mapOf(
                "type" to "plan_option",
                "cta" to "web_checkout",
                "page" to "plan_selection",
                "product_handle" to productHandle,
                "app_source" to "android",
                "doc_id" to if (docId != -1) docId else null
            )
        )

        // The loading flag is true only when loading holds exactly true; null counts as false.
        owner.caseToNavigateSimpleDestination.run(
            AndroidToWebCheckout(docId, owner.loading.value == true, productHandle)
        )
    }
}
