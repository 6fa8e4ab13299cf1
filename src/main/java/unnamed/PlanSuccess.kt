/*
 * Plan details state for a loaded plan: its name, price text, optional billing cycle and renewal
 * date, unlock count and type.
 */
package unnamed

data class PlanSuccess(
    val planName: String,
    val planPriceAmount: String,
    val recurrence: BillingCycle?,
    val unlocksCount: Int,
    val renewalDate: String?,
    val planType: String
) : PlanDetailsState() {
    /**
     * Prints under the label Success.
     */
    override fun toString(): String {
        return "Success(planName=$planName, planPriceAmount=$planPriceAmount, recurrence=$recurrence, unlocksCount=$unlocksCount, renewalDate=$renewalDate, planType=$planType)"
    }
}
