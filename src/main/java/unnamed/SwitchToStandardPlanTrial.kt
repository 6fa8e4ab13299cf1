/*
 * Describes an offer to switch to the standard plan that is selected by default, with fixed terms
 * and privacy links and the name of the current plan. Its hashCode and toString add
 * isDefaultSelectedPlan and the fixed URLs to the constructor fields. trialType is declared but
 * left out of both.
 */
package unnamed

data class SwitchToStandardPlanTrial(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int,
    val currentPlanName: String,
) : PlanOffer() {

    val trialType: TrialType? = null

    override val isDefaultSelectedPlan: Boolean = true

    /**
     * Both URLs are the same for every instance, so they never affect equality between two offers.
     */
    override val termsOfUseUrl: String = "https://support.vendor.example/hc/articles/210129326"
    override val privacyPolicyUrl: String = "https://support.vendor.example/hc/articles/210129366"

    override fun hashCode(): Int {
        var result = isDefaultSelectedPlan.hashCode()
        result = 31 * result + planName.hashCode()
        result = 31 * result + productHandle.hashCode()
        result = 31 * result + termsOfUseUrl.hashCode()
        result = 31 * result + privacyPolicyUrl.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (recurrence?.hashCode() ?: 0)
        result = 31 * result + planType.hashCode()
        // The count is added as a raw Int, and overflow in these multiplications wraps without
        // error.
        result = 31 * result + planUnlocksCount
        result = 31 * result + currentPlanName.hashCode()
        return result
    }

    override fun toString(): String =
        "SwitchToStandardPlanTrial(isDefaultSelectedPlan=$isDefaultSelectedPlan, planName=$planName, " +
            "productHandle=$productHandle, termsOfUseUrl=$termsOfUseUrl, privacyPolicyUrl=$privacyPolicyUrl, " +
            "price=$price, recurrence=$recurrence, planType=$planType, planUnlocksCount=$planUnlocksCount, " +
            "currentPlanName=$currentPlanName)"
}
