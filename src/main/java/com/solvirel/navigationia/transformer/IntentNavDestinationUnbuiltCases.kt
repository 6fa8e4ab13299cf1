package com.solvirel.navigationia.transformer

// Unbuilt cases (decision 36): the IntentNavDestination kind ActivatePlanIntent, which no file of the tree builds (lead decision 39), moved word for word; kept out like a twin until a job needs it.
object IntentNavDestinationUnbuiltCases {

    class ActivatePlanIntent(purchasesUrl: String, paymentError: PaymentServiceError?) : IntentNavDestination(
        args = purchasesUrl,
        duration = paymentError,
    )
}
