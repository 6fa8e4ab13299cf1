/*
 * Plan-change event carrying the analytics data, source screen, referring document id, product
 * handle, plan name and UGC-only flag, with value equality over all six.
 */
package unnamed

class ManualTransitionConfirmation(
  val flowData: AccountFlowAnalyticsData?,
  val source: AppScreen,
  val referringDocId: Int,
  val productHandle: String,
  val planName: String,
  val isUgcOnly: Boolean,
) : PlanChangeEvent() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ManualTransitionConfirmation) return false

    val that = other
    if (flowData != that.flowData) return false
    if (source != that.source) return false
    if (referringDocId != that.referringDocId) return false
    if (productHandle != that.productHandle) return false
    if (planName != that.planName) return false
    if (isUgcOnly != that.isUgcOnly) return false

    return true
  }

  override fun hashCode(): Int {
    // A null flowData contributes 0; the other five fields are non-null and fold in with a 31
    // multiplier, so events that are equal under equals hash alike.
    var result = flowData?.hashCode() ?: 0
    result = 31 * result + source.hashCode()
    result = 31 * result + referringDocId.hashCode()
    result = 31 * result + productHandle.hashCode()
    result = 31 * result + planName.hashCode()
    result = 31 * result + isUgcOnly.hashCode()
    return result
  }

  override fun toString(): String =
      "ManualTransitionConfirmation(flowData=$flowData, source=$source, referringDocId=$referringDocId, productHandle=$productHandle, planName=$planName, isUgcOnly=$isUgcOnly)"
}
