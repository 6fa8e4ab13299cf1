/*
 * Stores membership and billing state as an immutable value: status, billing and end dates,
 * billing method, prices, current and next plans, and promo offerings. equals, hashCode and
 * toString are hand-written over all fourteen constructor properties and read nothing else, so any
 * new property must be added to each of them.
 */
package unnamed

class MembershipInfoEntity(
  val status: MembershipStatus,
  val billingDateSec: Long?,
  val endDateSec: Long?,
  val billingMethod: BillMethod,
  val nextBillingPrice: Money?,
  val nextBillingPriceFormatted: String,
  val creditWalletCache: String,
  val isSubscriber: Boolean,
  val paysAdditionalTax: Boolean,
  val planType: PlanType?,
  val currentPlan: PaymentPlanEntity?,
  val nextPlan: PaymentPlanEntity?,
  val unlocksUsedSinceLastAccrual: Int,
  val activePromoOfferings: ActivePromo?,
) {

  /**
   * Equal only when every property matches. Nullable dates, prices, plans and the promo match when
   * both are null. Because the class is final, only MembershipInfoEntity instances can match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MembershipInfoEntity) return false

    return status == other.status &&
      billingDateSec == other.billingDateSec &&
      endDateSec == other.endDateSec &&
      billingMethod == other.billingMethod &&
      nextBillingPrice == other.nextBillingPrice &&
      nextBillingPriceFormatted == other.nextBillingPriceFormatted &&
      creditWalletCache == other.creditWalletCache &&
      isSubscriber == other.isSubscriber &&
      paysAdditionalTax == other.paysAdditionalTax &&
      planType == other.planType &&
      currentPlan == other.currentPlan &&
      nextPlan == other.nextPlan &&
      unlocksUsedSinceLastAccrual == other.unlocksUsedSinceLastAccrual &&
      activePromoOfferings == other.activePromoOfferings
  }

  /**
   * Folds the properties in declaration order as 31 * result + hash. Nullable ones add 0 when
   * null. unlocksUsedSinceLastAccrual is added as its own value, so a running 10 with 3 unlocks
   * gives 313.
   */
  override fun hashCode(): Int {
    var result = status.hashCode()
    result = 31 * result + billingDateSec.hashCode()
    result = 31 * result + endDateSec.hashCode()
    result = 31 * result + billingMethod.hashCode()
    result = 31 * result + nextBillingPrice.hashCode()
    result = 31 * result + nextBillingPriceFormatted.hashCode()
    result = 31 * result + creditWalletCache.hashCode()
    result = 31 * result + isSubscriber.hashCode()
    result = 31 * result + paysAdditionalTax.hashCode()
    result = 31 * result + planType.hashCode()
    result = 31 * result + currentPlan.hashCode()
    result = 31 * result + nextPlan.hashCode()
    result = 31 * result + unlocksUsedSinceLastAccrual
    result = 31 * result + activePromoOfferings.hashCode()
    return result
  }

  /**
   * Prints every property, including creditWalletCache and the formatted price, in declaration
   * order.
   */
  override fun toString(): String {
    return "MembershipInfoEntity(" +
      "status=$status, billingDateSec=$billingDateSec, " +
      "endDateSec=$endDateSec, billingMethod=$billingMethod, " +
      "nextBillingPrice=$nextBillingPrice, " +
      "nextBillingPriceFormatted=$nextBillingPriceFormatted, " +
      "creditWalletCache=$creditWalletCache, isSubscriber=$isSubscriber, " +
      "paysAdditionalTax=$paysAdditionalTax, planType=$planType, " +
      "currentPlan=$currentPlan, nextPlan=$nextPlan, " +
      "unlocksUsedSinceLastAccrual=$unlocksUsedSinceLastAccrual, " +
      "activePromoOfferings=$activePromoOfferings)"
  }
}
