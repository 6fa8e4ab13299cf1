/*
 * A plan offer for subscribing without a trial. The constructor fields describe the plan, while
 * default selection and the privacy and terms links are fixed by getters and not stored. Equality
 * checks only the seven constructor fields; hashCode also mixes in the fixed values, but these are
 * the same for every instance, so they don't change which objects hash alike.
 */
package unnamed

data class SubscribeToPlusPlanWithoutTrial(
   override val planName: String,
   override val productHandle: String,
   override val price: String,
   override val recurrence: BillingCycle?,
   override val planType: PlanType,
   val planUnlocksCount: Int,
   val planSavingsPercentage: Int
) : PlanOffer() {
   /**
    * This is always true, so every instance reports itself as the default choice.
    */
   override val isDefaultSelectedPlan: Boolean
      get() {
         return true
      }

   override val privacyPolicyUrl: String
      get() {
         return "https://support.example/hc/articles/210129366"
      }

   override val termsOfUseUrl: String
      get() {
         return "https://support.example/hc/articles/210129326"
      }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is SubscribeToPlusPlanWithoutTrial) {
         return false
      } else if (planName != other.planName) {
         return false
      } else if (productHandle != other.productHandle) {
         return false
      } else if (price != other.price) {
         return false
      } else if (recurrence !== other.recurrence) {
         return false
      } else if (planType !== other.planType) {
         return false
      } else if (planUnlocksCount != other.planUnlocksCount) {
         return false
      } else if (planSavingsPercentage != other.planSavingsPercentage) {
         return false
      } else {
         return true
      }
   }

   override fun hashCode(): Int {
      // Starts from the constant default flag, then adds each value in the order shown, with a
      // multiply by 31 after every step except the last.
      var result = java.lang.Boolean.hashCode(true) * 31
      result = (result + planName.hashCode()) * 31
      result = (result + productHandle.hashCode()) * 31
      result = (result + termsOfUseUrl.hashCode()) * 31
      result = (result + privacyPolicyUrl.hashCode()) * 31
      result = (result + price.hashCode()) * 31
      result = (result + (recurrence?.hashCode() ?: 0)) * 31
      result = (result + planType.hashCode()) * 31
      result = (result + planUnlocksCount.hashCode()) * 31
      return result + planSavingsPercentage.hashCode()
   }

   override fun toString(): String {
      // The default flag and both links appear as literal text here and are not read from the
      // getters.
      return "SubscribeToPlusPlanWithoutTrial(isDefaultSelectedPlan=true, planName=" +
         planName +
         ", productHandle=" +
         productHandle +
         ", termsOfUseUrl=https://support.example/hc/articles/210129326, privacyPolicyUrl=https://support.example/hc/articles/210129366, price=" +
         price +
         ", recurrence=" +
         recurrence +
         ", planType=" +
         planType +
         ", planUnlocksCount=" +
         planUnlocksCount +
         ", planSavingsPercentage=" +
         planSavingsPercentage +
         ")"
   }
}
