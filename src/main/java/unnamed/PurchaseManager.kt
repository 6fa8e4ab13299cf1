/*
 * Wraps the Play Billing client in suspend functions that connect, query purchases and product
 * details, acknowledge, read the store country, and launch purchase or replacement flows. Each
 * public call first checks isReady. If the client is not ready, it awaits connectBilling and
 * throws its own exception unless the setup result is OK and the client then reports ready. It
 * then suspends on a callback-based client method and hands the continuation to a listener. The
 * purchase flows launch on an activity and store a ProductDetailsCallback holding the continuation
 * in queryCallback, because the launch itself never resumes it.
 */
package unnamed

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.solvirel.app.features.DevFeature
import com.solvirel.app.features.DevFeatureChoice
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class PurchaseManager(
    private val application: Application,
    private val devFeatures: DevFeatureProvider,
    private val coroutineContext: CoroutineContext
) {
    /**
     * Each call to purchaseProduct or replaceSubscription replaces this callback, so it only holds
     * the one for the most recent flow.
     */
    var queryCallback: ProductDetailsCallback? = null

    /**
     * Assigned once in init; every connection, query and flow below goes through this one client.
     */
    private val billingClient: BillingClient

    init {
        // Purchase updates reported by the client go to this CallbackForwarder, which is given
        // this manager.
        val purchasesUpdatedListener = CallbackForwarder(20, this)

        // The builder refuses a missing purchases listener ("Please provide a valid listener for
        // purchases updates.") and requires pending purchases for one-time products to be
        // supported; it picks the client implementation itself.
        billingClient = BillingClient.newBuilder(application)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    private fun launchBillingFlow(flowParams: BillingFlowParams) {
        // Uses the current activity if there is one, and otherwise lastActivity(), because the
        // billing flow needs an Activity to show its screen.
        val holder: Activity? = ActivityProvider.getInstance().currentActivity ?: ActivityProvider.getInstance().lastActivity()
        billingClient.launchBillingFlow(holder!!, flowParams)
    }

    /**
     * The client reads its connection state under its own lock, so it is not seen mid-update.
     * Only the connected state counts.
     */
    private fun isBillingConnected(client: BillingClient): Boolean {
        return client.isReady
    }

    private fun isSuccessResult(result: BillingResult): Boolean {
        // 0 is the library's OK response code, so every other code counts as a failure, for
        // example 1 for a user cancel.
        return result.responseCode == 0
    }

    /**
     * Resumes with the setup result whatever its code, so callers must check both the code and
     * isReady. One resumes with a failed result such as 3 (billing unavailable), which
     * isSuccessResult then rejects.
     */
    private suspend fun connectBilling(): BillingResult = suspendCancellableCoroutine { cont ->
        billingClient.startConnection(object : BillingClientStateListener {
            // The setup result resumes the caller once; a result arriving after cancellation is
            // dropped.
            override fun onBillingSetupFinished(result: BillingResult) {
                if (cont.isActive) {
                    cont.resume(result)
                }
            }

            // A lost connection is picked up by the next call, which reconnects.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Asks only for "subs" purchases; the result reaches the caller through the ResourceLoader2
     * listener, which receives the continuation.
     */
    private suspend fun queryActiveSubscriptions(): List<GooglePlayBillingPurchase> = suspendCancellableCoroutine { cont ->
        val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
        billingClient.queryPurchasesAsync(params, ResourceLoader2(cont))
    }

    suspend fun acknowledgePurchase(purchaseToken: String): Int {
        // Reconnects only when the client is not ready. A failed setup, or an OK setup that still
        // leaves the client not ready, throws AcknowledgeException carrying the setup's response
        // code and debug message.
        if (!isBillingConnected(billingClient)) {
            val response = connectBilling()
            if (!isSuccessResult(response) || !isBillingConnected(billingClient)) {
                throw AcknowledgeException(
                    response.responseCode,
                    "Unable to connect while acknowledging purchase token $purchaseToken",
                    response.debugMessage
                )
            }
        }

        return suspendCancellableCoroutine<Int> { cont ->
            val acknowledgeListener = TaggedHolder(7, cont, purchaseToken)
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                acknowledgeListener
            )
        }
    }

    /**
     * Returns every purchase of the given product type. The query's BillingResult is ignored, so
     * the caller receives the delivered list as it is.
     */
    suspend fun queryPurchasesForToken(productType: String): List<Purchase> {
        if (!isBillingConnected(billingClient)) {
            val response = connectBilling()
            if (!isSuccessResult(response) || !isBillingConnected(billingClient)) {
                // Uses the same reconnect check as acknowledgePurchase, but throws
                // BillingConnectionException built from the setup result.
                throw BillingConnectionException(response)
            }
        }
        return suspendCancellableCoroutine { cont ->
            val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
            // The purchases of the type resume the caller once; a late answer is dropped.
            billingClient.queryPurchasesAsync(params) { _, purchases ->
                if (cont.isActive) {
                    cont.resume(purchases)
                }
            }
        }
    }

    /**
     * The connection is checked before the dev feature, so a failed setup throws
     * BillingConfigException even when a fake country would have been returned.
     */
    suspend fun getFakeCountryCode(): String? {
        if (!isBillingConnected(billingClient)) {
            val result = connectBilling()
            if (!isSuccessResult(result) || !isBillingConnected(billingClient)) {
                throw BillingConfigException(result)
            }
        }

        return suspendCancellableCoroutine<String?> { cont ->
            val fakeCountryFlag = FeatureFlag2.FakeGooglePlayCountryCode
            if (DevFeatures.featureFor(fakeCountryFlag).isOn) {
                val feature: DevFeature = DevFeatures.featureFor(fakeCountryFlag)
                // The chosen value is returned without contacting the client. The cast throws
                // ClassCastException if this feature is not a DevFeatureChoice.
                val retCountry = (feature as DevFeatureChoice).choice
                if (cont.isActive) {
                    cont.resume(retCountry)
                }
            } else {
                // The store country of the billing config answers the caller; any other response
                // fails it with the response code and debug message.
                val configListener = BillingConfigResponseListener { result, config ->
                    if (cont.isActive) {
                        if (isSuccessResult(result)) {
                            // An OK response with no config resumes with null.
                            cont.resume(config?.countryCode)
                        } else {
                            cont.resumeWithException(BillingConfigException(result))
                        }
                    }
                }

                // The client runs the request with a 30 s timeout; when it cannot be scheduled, a
                // timeout response is passed to the same listener, so the continuation is still
                // completed.
                billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build(), configListener)
            }
        }
    }

    /**
     * The connection guard here throws QueryUnacknowledgedException. After that, the work is
     * queryActiveSubscriptions' "subs" query.
     */
    suspend fun queryUnacknowledgedPurchases(): List<GooglePlayBillingPurchase> {
        if (!isBillingConnected(billingClient)) {
            val response = connectBilling()
            if (!isSuccessResult(response) || !isBillingConnected(billingClient)) {
                throw QueryUnacknowledgedException(
                    response.responseCode,
                    "Something went wrong querying unacknowledged purchases",
                    response.debugMessage
                )
            }
        }
        return queryActiveSubscriptions()
    }

    suspend fun purchaseProduct(accountId: String, productId: String, preferTrial: Boolean): GooglePlayBillingPurchase {
        // An empty or whitespace-only account id is rejected before any connection attempt.
        if (accountId.isBlank()) {
            throw MissingIdentifierException
        }
        if (!isBillingConnected(billingClient)) {
            val response = connectBilling()
            if (!isSuccessResult(response) || !isBillingConnected(billingClient)) {
                throw BillingConnectionException(response)
            }
        }

        return suspendCancellableCoroutine { cont ->
            queryCallback = ProductDetailsCallback(this, cont, accountId)
            // runBlocking blocks the thread running this block until the details arrive. This
            // query has its own connection check and can throw ProductDetailsException.
            val details = runBlocking(EmptyCoroutineContext) {
                queryProductDetails(productId)
            }

            val offerToken = selectOfferToken(details, preferTrial)
            val entry = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(offerToken)
                .build()

            val flowBuilder = BillingFlowParams.newBuilder()
            // The flow carries exactly one product, the requested one with the chosen offer.
            flowBuilder.setProductDetailsParamsList(ArrayList(listOf(entry)))
            flowBuilder.setObfuscatedAccountId(accountId)
            launchBillingFlow(flowBuilder.build())
        }
    }

    /**
     * Prefers the first offer whose tags match the trial preference, and otherwise takes the first
     * offer. For example, with offers A tagged "trial" and B untagged, true picks A and false
     * picks B. With only A, false finds no match and falls back to A. With no offers, or null
     * offer details, it throws OfferTokenMissingException.
     */
    private fun selectOfferToken(details: ProductDetails, preferTrial: Boolean): String {
        val offerId = details.subscriptionOfferDetails
            ?.firstOrNull {
                if (preferTrial) {
                    it.offerTags.contains("trial")
                } else {
                    !it.offerTags.contains("trial")
                }
            }?.offerToken
            ?: details.subscriptionOfferDetails?.firstOrNull()?.offerToken
            ?: throw OfferTokenMissingException
        return offerId
    }

    suspend fun replaceSubscription(
        productId: String,
        oldProductId: String,
        replacementMode: Int,
        preferTrial: Boolean
    ): GooglePlayBillingPurchase {
        if (!isBillingConnected(billingClient)) {
            val response = connectBilling()
            if (!isSuccessResult(response) || !isBillingConnected(billingClient)) {
                throw BillingConnectionException(response)
            }
        }

        return suspendCancellableCoroutine { cont ->
            // The subscription replaced is any the account holds, acknowledged or not.
            val purchase = runBlocking(EmptyCoroutineContext) {
                // The first "subs" purchase whose products include oldProductId is the one
                // replaced; if there is none, the call throws MissingPurchaseException.
                queryPurchasesForToken("subs")
            }.firstOrNull {
                it.products.contains(oldProductId)
            } ?: throw MissingPurchaseException
            // The identifiers are read from the old purchase's JSON (obfuscatedAccountId and
            // obfuscatedProfileId); there are none when both are absent.
            val identity = purchase.accountIdentifiers

            // The account id is taken from the old purchase, not from the caller. It must be
            // present, or the call throws MissingIdentifierException.
            val accountId = identity?.obfuscatedAccountId ?: throw MissingIdentifierException

            // As in purchaseProduct, the continuation is stored in queryCallback before the
            // details are fetched and the flow is launched.
            queryCallback = ProductDetailsCallback(this, cont, accountId)
            val details = runBlocking(EmptyCoroutineContext) {
                queryProductDetails(productId)
            }
            val offerToken = selectOfferToken(details, preferTrial)
            // The old product's purchase and the replacement mode go into the update params, which
            // makes this flow a replacement rather than a new purchase.
            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(purchase.purchaseToken)
                .setSubscriptionReplacementMode(replacementMode)
                .build()

            val entry = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(offerToken)
                .build()

            val flowBuilder = BillingFlowParams.newBuilder()
            flowBuilder.setProductDetailsParamsList(ArrayList(listOf(entry)))
            flowBuilder.setObfuscatedAccountId(accountId)
            flowBuilder.setSubscriptionUpdateParams(updateParams)
            launchBillingFlow(flowBuilder.build())
        }
    }

    /**
     * Always queries a single product of type "subs", so one-time products are never looked up
     * here.
     */
    suspend fun queryProductDetails(productId: String): ProductDetails {
        if (!isBillingConnected(billingClient)) {
            val response = connectBilling()
            if (!isSuccessResult(response) || !isBillingConnected(billingClient)) {
                throw ProductDetailsException(
                    response.responseCode,
                    "Unable to connect while querying product Details $productId",
                    response.debugMessage
                )
            }
        }

        return suspendCancellableCoroutine { cont ->
            val list = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType("subs")
                    .build()
            )

            // The product list must be set before the query is built; the builder rejects an
            // empty one ("Product list must be set to a non empty list.").
            val listBuilder = QueryProductDetailsParams.newBuilder()
            listBuilder.setProductList(list)

            // This listener is a separate ProductDetailsCallback from queryCallback; it receives
            // the product id where the purchase flows pass an account id.
            val productDetailsCallback = ProductDetailsCallback(this, cont, productId)
            billingClient.queryProductDetailsAsync(listBuilder.build(), productDetailsCallback)
        }
    }
}
