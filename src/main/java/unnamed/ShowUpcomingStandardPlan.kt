/*
 * Describes an upcoming plan offer that adds an unlock count and the upcoming plan's first date to
 * the PlanOffer fields. The default-selection flag and both policy links are fixed overrides, not
 * constructor values.
 */
package unnamed

class ShowUpcomingStandardPlan(
        override val planName: String,
        override val productHandle: String,
        override val price: String,
        override val recurrence: BillingCycle?,
        override val planType: PlanType,
        val planUnlocksCount: Int,
        val firstDateOfUpcomingPlan: String
) : PlanOffer() {
    /**
     * Never preselected, whatever the constructor arguments are.
     */
    override val isDefaultSelectedPlan = false
    override val termsOfUseUrl = "https://support.vendor.example/hc/articles/210129326"
    override val privacyPolicyUrl = "https://support.vendor.example/hc/articles/210129366"

    /**
     * Compares only constructor values, because the fixed overrides are identical across all
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowUpcomingStandardPlan) return false

        return planName == other.planName &&
            productHandle == other.productHandle &&
            price == other.price &&
            recurrence == other.recurrence &&
            planType == other.planType &&
            planUnlocksCount == other.planUnlocksCount &&
            firstDateOfUpcomingPlan == other.firstDateOfUpcomingPlan
    }

    /**
     * Also mixes in the constant overrides; equal instances share them, so hashing stays
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = isDefaultSelectedPlan.hashCode()
        result = 31 * result + planName.hashCode()
        result = 31 * result + productHandle.hashCode()
        result = 31 * result + termsOfUseUrl.hashCode()
        result = 31 * result + privacyPolicyUrl.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (recurrence?.hashCode() ?: 0)
        result = 31 * result + planType.hashCode()
        result = 31 * result + planUnlocksCount
        result = 31 * result + firstDateOfUpcomingPlan.hashCode()
        return result
    }

    /**
     * The fixed values are written here as literals and must be kept in step with the overrides
     * above.
     */
    override fun toString(): String {
        return "ShowUpcomingStandardPlan(isDefaultSelectedPlan=false, planName=$planName, productHandle=$productHandle, " +
            "termsOfUseUrl=https://support.vendor.example/hc/articles/210129326, " +
            "privacyPolicyUrl=https://support.vendor.example/hc/articles/210129366, price=$price, " +
            "recurrence=$recurrence, planType=$planType, planUnlocksCount=$planUnlocksCount, " +
            "firstDateOfUpcomingPlan=$firstDateOfUpcomingPlan)"
    }
}
