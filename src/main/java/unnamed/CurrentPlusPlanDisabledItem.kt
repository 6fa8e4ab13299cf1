/*
 * A plan offer whose isDefaultSelectedPlan is fixed at false, carrying the common plan fields plus
 * an unlock count, with its hash and text form written out by hand.
 */
package unnamed

/**
 * The current Plus plan offering item, shown as disabled.
 */
public data class CurrentPlusPlanDisabledItem(override val planName: String, override
    val productHandle: String, override val termsOfUseUrl: String, override val
    privacyPolicyUrl: String, override val price: String, override val
    recurrence: BillingCycle?, override val planType: PlanType, public val planUnlocksCount: Int) :
    PlanOffer() {
  /**
   * Being a getter and not a constructor property, it is left out of the generated equals and
   * copy.
   */
  public override val isDefaultSelectedPlan: Boolean
    get() = false

  // The constant isDefaultSelectedPlan still takes part in the hash.
  public override fun hashCode(): Int {
    var result = false.hashCode()
    result = 31 * result + planName.hashCode()
    result = 31 * result + productHandle.hashCode()
    result = 31 * result + termsOfUseUrl.hashCode()
    result = 31 * result + privacyPolicyUrl.hashCode()
    result = 31 * result + price.hashCode()
    // A null recurrence adds 0 to the hash instead of being called.
    result = 31 * result + (recurrence?.hashCode() ?: 0)
    result = 31 * result + planType.hashCode()
    result = 31 * result + planUnlocksCount.hashCode()
    return result
  }

  public override fun toString(): String {
    // The label reads ShowCurrentPlusPlanDisabled rather than the class name.
    return "ShowCurrentPlusPlanDisabled(isDefaultSelectedPlan=false" +
        ", planName=" + planName +
        ", productHandle=" + productHandle +
        ", termsOfUseUrl=" + termsOfUseUrl +
        ", privacyPolicyUrl=" + privacyPolicyUrl +
        ", price=" + price +
        ", recurrence=" + recurrence +
        ", planType=" + planType +
        ", planUnlocksCount=" + planUnlocksCount +
        ")"
  }
}
