package com.solvirel.navigationia.transformer

// Unbuilt cases: the IntentNavDestination kind ActivatePlanIntent, which no file of the tree builds, moved word for word; kept out like a twin until a job needs it.
object IntentNavDestinationUnbuiltCases {

    class ActivatePlanIntent(purchasesUrl: String, paymentError: PaymentServiceError?) : IntentNavDestination(
        args = purchasesUrl,
        duration = paymentError,
    )
}
