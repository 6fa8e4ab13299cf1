/*
 * Describes a plan that is shown as disabled, carrying its display and billing fields, with no
 * trial type and never selected by default. The hand-written hashCode and toString add the two
 * fixed body properties, isDefaultSelectedPlan and trialType, to the constructor fields.
 */
package unnamed

data class ShowCurrentDeluxePlanDisabled(
    override val planName: String,
    override val productHandle: String,
    override val termsOfUseUrl: String,
    override val privacyPolicyUrl: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    override val planUnlocksCount: Int,
) : DisabledPlanWithTrialType() {

    override val trialType: TrialType? = null
    override val isDefaultSelectedPlan: Boolean = false

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in a fixed order. Both body properties are
        // constants, so instances that the generated equals finds equal still get the same hash.
        var result = isDefaultSelectedPlan.hashCode()
        result = 31 * result + planName.hashCode()
        result = 31 * result + productHandle.hashCode()
        result = 31 * result + termsOfUseUrl.hashCode()
        result = 31 * result + privacyPolicyUrl.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (recurrence?.hashCode() ?: 0)
        result = 31 * result + planType.hashCode()
        result = 31 * result + planUnlocksCount
        // trialType is always null here, so this step adds 0.
        result = 31 * result + (trialType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ShowCurrentDeluxePlanDisabled(isDefaultSelectedPlan=$isDefaultSelectedPlan, planName=$planName, " +
            "productHandle=$productHandle, termsOfUseUrl=$termsOfUseUrl, privacyPolicyUrl=$privacyPolicyUrl, " +
            "price=$price, recurrence=$recurrence, planType=$planType, planUnlocksCount=$planUnlocksCount, " +
            "trialType=$trialType)"
}
