/*
 * Describes an offer to switch to a standard plan, built from constructor values plus fixed
 * properties. Every instance is selected by default and returns the same terms and privacy links.
 * Equality compares the seven constructor values. The hash also mixes in the three fixed
 * properties, and it stays consistent with equality because those properties never differ between
 * instances.
 */
package unnamed

class SwitchToStandardPlan(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val unlocksCount: Int,
    private val currentPlanName: String
) : PlanOffer() {
    /**
     * Every instance reports itself as the default selection, whatever the constructor values.
     */
    override val isDefaultSelectedPlan: Boolean
        get() = true

    /**
     * The same value for every instance, so equals can leave it out without two equal offers
     * hashing differently.
     */
    override val termsOfUseUrl: String
        get() = "https://support.app.example/hc/articles/210129326"

    override val privacyPolicyUrl: String
        get() = "https://support.app.example/hc/articles/210129366"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchToStandardPlan) return false

        if (planName != other.planName) return false
        if (productHandle != other.productHandle) return false
        if (price != other.price) return false
        if (recurrence != other.recurrence) return false
        if (planType != other.planType) return false
        if (unlocksCount != other.unlocksCount) return false
        // currentPlanName is private but still counts toward equality, so two offers that differ
        // only in it are unequal.
        if (currentPlanName != other.currentPlanName) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the Boolean's hash and then folds in each property as 31 * result +
        // hash; a null recurrence contributes 0.
        var result = isDefaultSelectedPlan.hashCode()
        result = 31 * result + planName.hashCode()
        result = 31 * result + productHandle.hashCode()
        result = 31 * result + termsOfUseUrl.hashCode()
        result = 31 * result + privacyPolicyUrl.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (recurrence?.hashCode() ?: 0)
        result = 31 * result + planType.hashCode()
        result = 31 * result + unlocksCount.hashCode()
        result = 31 * result + currentPlanName.hashCode()
        return result
    }

    override fun toString(): String {
        // The text labels unlocksCount as planUnlocksCount, so log output shows that name rather
        // than the property's.
        return "SwitchToStandardPlanNotTrial(" +
                "isDefaultSelectedPlan=${isDefaultSelectedPlan}, " +
                "planName=$planName, " +
                "productHandle=$productHandle, " +
                "termsOfUseUrl=${termsOfUseUrl}, " +
                "privacyPolicyUrl=${privacyPolicyUrl}, " +
                "price=$price, " +
                "recurrence=$recurrence, " +
                "planType=$planType, " +
                "planUnlocksCount=$unlocksCount, " +
                "currentPlanName=$currentPlanName" +
                ")"
    }
}
