// Stand-in for the backend's subscription plans: what account_info offers a signed-in user to buy
// through Google Play (eligible_plans, plans_eligibility). Not part of the app.
package com.solvirel.standin.backend

/**
 * The plans of the current plan line ("plans_v2"): Standard and Plus, monthly, sold through Google
 * Play, and for an account a test offers it to (BackendStandIn.setDeluxePlan) Deluxe, sold on the web.
 * Buying one is Google Play's or the web's part: the stand-in only lists them; membership still
 * changes only through [BackendStandIn.setSubscriber].
 */
internal object StandInPlans {
    const val ELIGIBILITY = "plans_v2"

    /** Product handles, as Google Play's product ids. */
    const val STANDARD = "standin_standard_monthly"
    const val PLUS = "standin_plus_monthly"
    const val DELUXE = "deluxe_web_product_handle_placeholder"

    fun eligiblePlans(deluxe: Boolean = false): List<Map<String, Any?>> = listOfNotNull(
        plan(PLUS, "Plus", "plus_v2", 14.99f, "$14.99/month", 30),
        plan(STANDARD, "Standard", "standard_v2", 11.99f, "$11.99/month", 0),
        if (deluxe) plan(DELUXE, "Deluxe", "deluxe_v2", 24.99f, "$24.99/month", 0, "web") else null,
    )

    /** A subscriber's plan: Standard. */
    fun currentPlan(): Map<String, Any?> = eligiblePlans().first { it["product_handle"] == STANDARD }

    private fun plan(handle: String, title: String, type: String, price: Float, display: String, trialDays: Int, store: String = "google_play"): Map<String, Any?> = mapOf(
        "product_handle" to handle, "title" to title, "plan_type" to type, "checkout_store" to store,
        "total_price" to mapOf("currency" to "USD", "value" to price),
        "subscription" to true, "subscription_duration" to "1.month", "subscription_free_trial_days" to trialDays,
        "mobile_display_metadata" to mapOf("price_display" to display),
        "unlocks_renewal_amount" to 0,
    )
}
