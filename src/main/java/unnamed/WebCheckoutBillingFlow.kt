package unnamed

/**
 * The web checkout's billing flow (PaymentWebViewFragment starts it on each view creation): runs
 * the payment web view case (StopAlternateSampleCase kind 20) for the screen's document
 * ("doc_id"), with the web checkout flag ("web_checkout_enabled") as the upgrade and the product
 * handle ("product_handle") as the campaign, and posts the page's data to [WebCheckoutViewModel.liveData];
 * null when the page can't be shown, which closes the screen.
 */
suspend fun WebCheckoutViewModel.observeBillingFlow() {
    val args = arguments
    val input = PaymentWebViewInput(
        args?.takeIf { it.containsKey("doc_id") }?.getInt("doc_id"),
        args?.getBoolean("web_checkout_enabled") ?: false,
        args?.getString("product_handle")
    )
    val data = UseCaseRunner.execute(caseImpl, input) as? PaymentWebViewData
    liveData.postValue(data?.let { WebViewData(it.sessionId, it.userId, it.url, null, null) })
}
