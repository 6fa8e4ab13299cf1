package unnamed

import android.app.Activity
import android.app.Application
import com.solvirel.app.features.DevFeature
import com.solvirel.app.features.DevFeatureChoice
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class PurchaseManager(
    private val application: Application,
    private val devFeatures: DevFeatureProvider,
    private val coroutineContext: CoroutineContext
) {
    var queryCallback: ProductDetailsCallback? = null

    private val billingClient: BillingClientBase

    init {
        val purchasesUpdatedListener = CallbackForwarder(20, this)

        val pendingPurchasesParams = BillingClientSettings(application).apply {
            lifecycle = purchasesUpdatedListener
            holder = ApplicationServices(21)
        }
        if (pendingPurchasesParams.lifecycle == null) {
            ThrowHelpers.argumentError("Please provide a valid listener for purchases updates.")
        }
        if (pendingPurchasesParams.holder == null) {
            ThrowHelpers.argumentError("Pending purchases for one-time products must be supported.")
        }

        billingClient = pendingPurchasesParams.let {
            val lifecycle1 = it.lifecycle
            val holder1 = it.holder

            if (lifecycle1 != null) {
                // When billing overrides testing is enabled, the client is built as
                // BillingClientImpl. A null listener selects the constructor that takes no
                // listener.
                if (it.isBillingOverridesTestingEnabled()) {
                    BillingClientImpl(holder1, application, lifecycle1, it)
                } else {
                    BillingClientBase(holder1, application, lifecycle1, it)
                }
            } else if (it.isBillingOverridesTestingEnabled()) {
                BillingClientImpl(holder1, application, it)
            } else {
                BillingClientBase(holder1, application, it)
            }
        }
    }

    private fun launchBillingFlow(flowParams: WebAuthLogout) {
        // The resumed activity is preferred, with the last activity as fallback. Either may be
        // null.
        val holder: Activity? = ActivityProvider.getInstance().currentActivity ?: ActivityProvider.getInstance().lastActivity()
        billingClient.launchFlow(holder, flowParams)
    }

    /**
     * The state is read under the client's lock so it is not seen mid-update. Only state 2 counts
     * as connected.
     */
    private fun isBillingConnected(client: BillingClientBase): Boolean {
        return synchronized(client.lock) {
            client.connectionState
        } == 2
    }

    /**
     * Response code 0 is the only success; every other code counts as failure.
     */
    private fun isSuccessResult(result: ResponseInfo): Boolean {
        return result.responseCode == 0
    }

    private suspend fun connectBilling(): ResponseInfo = suspendCancellableCoroutine { cont ->
        billingClient.startConnection(BillingStateCallback(cont))
    }

    private suspend fun queryActiveSubscriptions(): List<PurchaseRecord> = suspendCancellableCoroutine { cont ->
        val params = QueryParamsBuilder(5, false).apply { str = "subs" }.build()
        billingClient.queryPurchases(params, ResourceLoader2(cont))
    }

    suspend fun acknowledgePurchase(purchaseToken: String): Int {
        // The connection is made lazily. Each public call reconnects if it finds the client
        // disconnected.
        if (!isBillingConnected(billingClient)) {
            val response = connectBilling()
            // Both checks are needed. A success code alone is not enough: the client must also
            // report itself connected once the callback returns. Otherwise the exception carries
            // the response code and debug message.
            if (!isSuccessResult(response) || !isBillingConnected(billingClient)) {
                throw AcknowledgeException(
                    response.responseCode,
                    "Unable to connect while acknowledging purchase token $purchaseToken",
                    response.debugMessage
                )
            }
        }

        return suspendCancellableCoroutine<Int> { cont ->
            val acknowledgeListener = AcknowledgeListener(7, cont, purchaseToken)
            billingClient.acknowledge(AcknowledgeParams().apply { this.purchaseToken = purchaseToken }, acknowledgeListener)
        }
    }

    suspend fun queryPurchasesForToken(productType: String): List<PurchaseRecord> {
        if (!isBillingConnected(billingClient)) {
            val response = connectBilling()
            if (!isSuccessResult(response) || !isBillingConnected(billingClient)) {
                throw BillingConnectionException(response)
            }
        }
        return suspendCancellableCoroutine { cont ->
            val params = QueryParamsBuilder(5, false).apply { str = productType }.build()
            billingClient.queryPurchases(params, FileInfo(cont))
        }
    }

    suspend fun getFakeCountryCode(): String? {
        if (!isBillingConnected(billingClient)) {
            val result = connectBilling()
            if (!isSuccessResult(result) || !isBillingConnected(billingClient)) {
                throw FakeCountryException(result)
            }
        }

        return suspendCancellableCoroutine<String?> { cont ->
            val fakeCountryFlag = FeatureFlag2.FakeGooglePlayCountryCode
            if (DevFeatures.featureFor(fakeCountryFlag).isOn) {
                val feature: DevFeature = DevFeatures.featureFor(fakeCountryFlag)
                val retCountry = (feature as DevFeatureChoice).choice
                // Resumes only while the caller is still waiting, so a cancelled caller is never
                // resumed.
                if (cont.isActive) {
                    cont.resume(retCountry)
                }
            } else {
                val configListener = ApiHelper(9, this, cont)

                // Runs the request with a 30 s timeout; a null result means it could not be scheduled
                if (BillingClientBase.submitWithTimeout(
                        TimeoutTask(0, billingClient, configListener),
                        30000L,
                        MultiTaskRunnable2(22, billingClient, configListener),
                        billingClient.handler(),
                        billingClient.executor()
                    ) == null
                ) {
                    // When the task cannot be scheduled, a timeout response is logged and passed
                    // to the same listener, so the continuation is still completed.
                    val response = billingClient.timeoutResponse()
                    billingClient.logFailure(25, 13, response)
                    configListener.onResponse(response)
                }
            }
        }
    }

    suspend fun queryUnacknowledgedPurchases(): List<PurchaseRecord> {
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
        // A blank account id is rejected before any connection attempt, since it becomes the flow
        // payload.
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
            // Blocks the current thread until the product details arrive.
            val details = runBlocking(EmptyCoroutineContext) {
                queryProductDetails(productId)
            }

            val offerToken = selectOfferToken(details, preferTrial)
            val entry = FontCache(27, false).apply {
                setDetails(details)
                setOfferToken(offerToken)
            }.buildEntry()

            val flowBuilder = WebAuthLogout.newBuilder()
            flowBuilder.items = ArrayList(listOf(entry))
            flowBuilder.payload = accountId
            launchBillingFlow(flowBuilder.buildFlowParams())
        }
    }

    /**
     * Example: with preferTrial true and offers [A (no tags), B (tag "trial")], B is chosen. If no
     * offer matches the trial preference, the first offer is used. A null or empty offer list
     * throws OfferTokenMissingException.
     */
    private fun selectOfferToken(details: ProductDetailsResult, preferTrial: Boolean): String {
        val offerId = details.subscriptionOffers
            ?.firstOrNull {
                if (preferTrial) {
                    it.offerTags.contains("trial")
                } else {
                    !it.offerTags.contains("trial")
                }
            }?.offerToken
            ?: details.subscriptionOffers?.firstOrNull()?.offerToken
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
            val purchase = runBlocking(EmptyCoroutineContext) {
                queryUnacknowledgedPurchases()
            }.firstOrNull {
                it.products().contains(oldProductId)
            } ?: throw MissingPurchaseException
            val json: JSONObject = purchase.json
            val obfuscatedAccountId = json.optString("obfuscatedAccountId")
            val obfuscatedProfileId = json.optString("obfuscatedProfileId")
            val identity = if (obfuscatedAccountId != null || obfuscatedProfileId != null) {
                ObfuscatedIdentity(obfuscatedAccountId, 2, false)
            } else {
                null
            }

            // The account id comes from the old purchase's JSON, so the replacement flow carries
            // the same payload as the original purchase.
            val accountId = identity?.accountId ?: throw MissingIdentifierException

            queryCallback = ProductDetailsCallback(this, cont, accountId)
            val details = runBlocking(EmptyCoroutineContext) {
                queryProductDetails(productId)
            }
            val offerToken = selectOfferToken(details, preferTrial)
            // The old product id and replacement mode go into the entry's payload, which makes
            // this flow a replacement rather than a new purchase.
            val updateParams = ViewModelTag(0).apply {
                str = oldProductId
                this.replacementMode = replacementMode
            }

            val entry = FontCache(27, false).apply {
                setDetails(details)
                setOfferToken(offerToken)
                payload = updateParams
            }.buildEntry()

            val flowBuilder = WebAuthLogout.newBuilder()
            flowBuilder.items = ArrayList(listOf(entry))
            flowBuilder.payload = accountId
            launchBillingFlow(flowBuilder.buildFlowParams())
        }
    }

    suspend fun queryProductDetails(productId: String): ProductDetailsResult {
        if (!isBillingConnected(billingClient)) {
            val response = connectBilling()
            if (!isSuccessResult(response) || !isBillingConnected(billingClient)) {
                throw ProductQueryException(
                    response.responseCode,
                    "Unable to connect while querying product Details $productId",
                    response.debugMessage
                )
            }
        }

        return suspendCancellableCoroutine { cont ->
            val list = listOf(ProductQueryParams(5).apply {
                this.productId = productId
                productType = "subs"
            }.build())

            val listBuilder = ProductListBuilder()
            listBuilder.setProductList(list)
            // The product list must be set before the query is built; a null list is rejected.
            if (listBuilder.productList == null) {
                ThrowHelpers.argumentError("Product list must be set to a non empty list.")
            }

            // This callback is keyed by product id, while the purchase flows use the account id.
            val productDetailsCallback = ProductDetailsCallback(this, cont, productId)
            billingClient.queryDetails(ProductDetailsQuery(listBuilder), productDetailsCallback)
        }
    }
}
