/*
 * Standard subscription offer without a trial. It adds an unlock count to the PlanOffer fields,
 * has fixed terms and privacy links, and is never the default selection.
 */
package unnamed

data class SubscribeToStandardPlanWithoutTrial(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int
): PlanOffer() {
    /**
     * Body property, not a constructor parameter, so copy and the generated equals ignore it.
     */
    override val termsOfUseUrl: String = "https://support.example/hc/articles/210129326"
    override val privacyPolicyUrl: String = "https://support.example/hc/articles/210129366"
    override val isDefaultSelectedPlan: Boolean = false

    /**
     * Also folds in the three body properties. They are the same for every instance, so they never
     * change which instances hash alike, and this stays consistent with the generated equals.
     */
    override fun hashCode(): Int {
        var result = isDefaultSelectedPlan.hashCode()
        result = result * 31 + planName.hashCode()
        result = result * 31 + productHandle.hashCode()
        result = result * 31 + termsOfUseUrl.hashCode()
        result = result * 31 + privacyPolicyUrl.hashCode()
        result = result * 31 + price.hashCode()
        result = result * 31 + (recurrence?.hashCode() ?: 0)
        result = result * 31 + planType.hashCode()
        result = result * 31 + planUnlocksCount.hashCode()
        return result
    }

    /**
     * Unlike a generated toString, this one includes the body properties, listed first.
     */
    override fun toString(): String =
        "SubscribeToStandardPlanWithoutTrial(isDefaultSelectedPlan=$isDefaultSelectedPlan, planName=$planName, " +
            "productHandle=$productHandle, termsOfUseUrl=$termsOfUseUrl, privacyPolicyUrl=$privacyPolicyUrl, " +
            "price=$price, recurrence=$recurrence, planType=$planType, planUnlocksCount=$planUnlocksCount)"
}
