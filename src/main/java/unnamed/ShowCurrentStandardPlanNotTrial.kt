/*
 * Plan offer for a current standard plan that is not a trial, carrying an unlock count plus fixed
 * values for default selection and the two legal links.
 */
package unnamed

data class ShowCurrentStandardPlanNotTrial(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int
) : PlanOffer() {
    /**
     * Constant false for every instance.
     */
    override val isDefaultSelectedPlan: Boolean get() = false
    override val termsOfUseUrl: String get() = "https://help.example/hc/articles/210129326"
    override val privacyPolicyUrl: String get() = "https://help.example/hc/articles/210129366"

    /**
     * Mixes the constants and the constructor fields with multiplier 31 in declaration order.
     * Equality comes from the data class and compares only constructor fields, which stays
     * consistent because the added values are constant. A null recurrence contributes 0.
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

    override fun toString(): String =
        "ShowCurrentStandardPlanNotTrial(isDefaultSelectedPlan=$isDefaultSelectedPlan, planName=$planName, " +
            "productHandle=$productHandle, termsOfUseUrl=$termsOfUseUrl, privacyPolicyUrl=$privacyPolicyUrl, " +
            "price=$price, recurrence=$recurrence, planType=$planType, planUnlocksCount=$planUnlocksCount)"
}
