/*
 * Models a trial subscription plan offer whose default-selection flag and two terms URLs come from
 * fixed getters, not the constructor. The generated data-class equals compares only constructor
 * fields, while the hand-written hashCode and toString also fold in the fixed values.
 */
package unnamed

data class LegacySubscribeToPlusTrialPlan(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int,
    val planSavingsPercentage: Int,
    val trialType: TrialType
) : PlanOffer() {

    /**
     * Every instance reports itself as the default selection, and no constructor argument can
     * change that.
     */
    override val isDefaultSelectedPlan: Boolean
        get() = true

    override val termsOfUseUrl: String
        get() = "https://help.example/hc/articles/210129326"

    override val privacyPolicyUrl: String
        get() = "https://help.example/hc/articles/210129366"

    // The constant plan flag and URLs take part in the hash as well
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds a field hash; the fixed values add the same amount
        // for every instance, so objects equal by constructor fields still hash alike.
        var result = isDefaultSelectedPlan.hashCode()
        result = result * 31 + planName.hashCode()
        result = result * 31 + productHandle.hashCode()
        result = result * 31 + termsOfUseUrl.hashCode()
        result = result * 31 + privacyPolicyUrl.hashCode()
        result = result * 31 + price.hashCode()
        // A null recurrence contributes 0 at this step.
        result = result * 31 + (recurrence?.hashCode() ?: 0)
        result = result * 31 + planType.hashCode()
        result = result * 31 + planUnlocksCount.hashCode()
        result = result * 31 + planSavingsPercentage.hashCode()
        result = result * 31 + trialType.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label differs from the class name.
        return "SubscribeToPlusPlanWithTrialFromLegacy(" +
                "isDefaultSelectedPlan=$isDefaultSelectedPlan, " +
                "planName=$planName, " +
                "productHandle=$productHandle, " +
                "termsOfUseUrl=$termsOfUseUrl, " +
                "privacyPolicyUrl=$privacyPolicyUrl, " +
                "price=$price, " +
                "recurrence=$recurrence, " +
                "planType=$planType, " +
                "planUnlocksCount=$planUnlocksCount, " +
                "planSavingsPercentage=$planSavingsPercentage, " +
                "trialType=$trialType" +
                ")"
    }

}
