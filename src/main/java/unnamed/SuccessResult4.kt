package unnamed

// The plan list's success (AudioPlayerSink case 26); its failure is ViewSubscriptionPlanListResult.Failure.
data class SuccessResult4(
    val list: List<*>,
    val webList: List<*>,
    val isUgcOnly: Boolean,
    val webCheckoutEnabled: Boolean
) : ViewSubscriptionPlanListResult() {
    /**
     * Prints the name Success, not the class name.
     */
    override fun toString(): String =
        "Success(list=$list, webList=$webList, isUgcOnly=$isUgcOnly, webCheckoutEnabled=$webCheckoutEnabled)"
}
