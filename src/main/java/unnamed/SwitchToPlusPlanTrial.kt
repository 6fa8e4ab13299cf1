/*
 * Describes a trial plan offer with pricing, billing cycle, savings and unlock counts, plus fixed
 * support links. Equality, hashing and string form are written by hand over the constructor
 * fields, with the fixed link and default-selection values folded into hash and text as constants.
 * The private priceDifference still takes part in all three.
 */
package unnamed

class SwitchToPlusPlanTrial(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planSavingsPercentage: Int,
    val planUnlocksCount: Int,
    private val priceDifference: String
) : PlanOffer() {

    override val termsOfUseUrl: String
        get() = "https://support.example/hc/articles/210129326"

    override val privacyPolicyUrl: String
        get() = "https://support.example/hc/articles/210129366"

    /**
     * This is always true, so this offer is always marked as the preselected plan.
     */
    override val isDefaultSelectedPlan: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only another SwitchToPlusPlanTrial with matching constructor
        // fields compares equal.
        if (other !is SwitchToPlusPlanTrial) return false
        return planName == other.planName &&
            productHandle == other.productHandle &&
            price == other.price &&
            recurrence == other.recurrence &&
            planType == other.planType &&
            planSavingsPercentage == other.planSavingsPercentage &&
            planUnlocksCount == other.planUnlocksCount &&
            priceDifference == other.priceDifference
    }

    override fun hashCode(): Int {
        // The constant terms (true and the two fixed link strings) are the same for every
        // instance. They therefore keep the hash consistent with equals, which compares only
        // constructor fields.
        var result = true.hashCode()
        result = result * 31 + planName.hashCode()
        result = result * 31 + productHandle.hashCode()
        result = result * 31 + "https://support.example/hc/articles/210129326".hashCode()
        result = result * 31 + "https://support.example/hc/articles/210129366".hashCode()
        result = result * 31 + price.hashCode()
        // A null recurrence contributes 0.
        result = result * 31 + (recurrence?.hashCode() ?: 0)
        result = result * 31 + planType.hashCode()
        // Int fields are added directly without hashing, and overflow wraps silently.
        result = result * 31 + planSavingsPercentage
        result = result * 31 + planUnlocksCount
        result = result * 31 + priceDifference.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwitchToPlusPlanTrial(isDefaultSelectedPlan=true, planName=$planName, productHandle=$productHandle, termsOfUseUrl=https://support.example/hc/articles/210129326, privacyPolicyUrl=https://support.example/hc/articles/210129366, price=$price, recurrence=$recurrence, planType=$planType, planSavingsPercentage=$planSavingsPercentage, planUnlocksCount=$planUnlocksCount, priceDifference=$priceDifference)"
    }
}
