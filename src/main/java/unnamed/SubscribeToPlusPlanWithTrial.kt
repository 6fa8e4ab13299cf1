/*
 * Describes a subscription plan offer that includes a trial. It carries name, product handle,
 * price, billing cycle, plan type, unlock count, savings percentage and trial type, and it always
 * marks itself as the default selection. As a data class, its equals, copy and component functions
 * use only the constructor values. hashCode and toString are written out so that they also cover
 * the fixed fields.
 */
package unnamed

data class SubscribeToPlusPlanWithTrial(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int,
    val planSavingsPercentage: Int,
    val trialType: TrialType
) : PlanOffer() {

    // Fixed values; they still take part in toString and hashCode
    override val isDefaultSelectedPlan: Boolean = true
    override val privacyPolicyUrl: String = "https://support.books.example/hc/articles/210129366"
    override val termsOfUseUrl: String = "https://support.books.example/hc/articles/210129326"

    /**
     * Folds the fields with multiplier 31, starting from isDefaultSelectedPlan. The fixed fields
     * are identical for every instance, so objects that are equal under the generated equals still
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = isDefaultSelectedPlan.hashCode()
        result = result * 31 + planName.hashCode()
        result = result * 31 + productHandle.hashCode()
        result = result * 31 + termsOfUseUrl.hashCode()
        result = result * 31 + privacyPolicyUrl.hashCode()
        result = result * 31 + price.hashCode()
        // A null recurrence contributes 0 to the hash.
        result = result * 31 + (recurrence?.hashCode() ?: 0)
        result = result * 31 + planType.hashCode()
        result = result * 31 + planUnlocksCount.hashCode()
        result = result * 31 + planSavingsPercentage.hashCode()
        result = result * 31 + trialType.hashCode()
        return result
    }

    /**
     * Prints the fixed fields alongside the constructor ones, in the same order that hashCode
     * folds them.
     */
    override fun toString(): String {
        return "SubscribeToPlusPlanWithTrial(isDefaultSelectedPlan=$isDefaultSelectedPlan, planName=$planName, productHandle=$productHandle, termsOfUseUrl=$termsOfUseUrl, privacyPolicyUrl=$privacyPolicyUrl, price=$price, recurrence=$recurrence, planType=$planType, planUnlocksCount=$planUnlocksCount, planSavingsPercentage=$planSavingsPercentage, trialType=$trialType)"
    }
}
