/*
 * Describes a subscription plan offer that is never preselected, with fixed terms-of-use and
 * privacy-policy addresses and plan details from the constructor. It supplies its own equals,
 * hashCode and toString in the style of a data class.
 */
package unnamed

internal class SubscribeToDeluxePlanWithoutTrial(
    planName: String,
    productHandle: String,
    price: String,
    recurrence: BillingCycle?,
    planType: PlanType,
    planUnlocksCount: Int
) : PlanOffer() {
    override val isDefaultSelectedPlan = false
    override val planName: String = planName
    override val productHandle: String = productHandle
    override val termsOfUseUrl = "https://help.example/hc/articles/210129326"
    override val privacyPolicyUrl = "https://help.example/hc/articles/210129366"
    override val price: String = price
    override val recurrence: BillingCycle? = recurrence
    override val planType: PlanType = planType
    val planUnlocksCount: Int = planUnlocksCount

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SubscribeToDeluxePlanWithoutTrial) {
            return false
        }
        // Only the six constructor values are compared. The skipped properties have the same
        // values in every instance of this class, so objects that are equal here still get equal
        // hashes.
        return planName == other.planName &&
            productHandle == other.productHandle &&
            price == other.price &&
            recurrence == other.recurrence &&
            planType == other.planType &&
            planUnlocksCount == other.planUnlocksCount
    }

    override fun hashCode(): Int {
        // Folds all nine properties, starting from the Boolean's hash and multiplying by 31 before
        // each addition; a null recurrence adds 0.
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

    override fun toString(): String {
        return "SubscribeToDeluxePlanWithoutTrial(isDefaultSelectedPlan=$isDefaultSelectedPlan, planName=$planName, " +
            "productHandle=$productHandle, termsOfUseUrl=$termsOfUseUrl, privacyPolicyUrl=$privacyPolicyUrl, " +
            "price=$price, recurrence=$recurrence, planType=$planType, planUnlocksCount=$planUnlocksCount)"
    }
}
