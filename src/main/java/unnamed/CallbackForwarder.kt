/*
 * Turns Play Billing purchase updates into the result of a suspended purchase query held by a
 * PurchaseManager, and shows a toast when a featured thumbnail is long-pressed. onPurchasesUpdated
 * reads the pending query from the target. It checks, in order, the response code, the purchase
 * list, the first purchased and unacknowledged purchase, and that purchase's order and product
 * ids. It then resumes the waiting continuation with either a GooglePlayBillingPurchase or one
 * specific error. Each branch checks isActive before resuming, because resuming a continuation
 * that has already completed or been cancelled throws IllegalStateException.
 */
package unnamed

import org.json.JSONObject
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import android.text.TextUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CallbackForwarder(
    val kind: Int,
    val target: Any?,
) : com.android.billingclient.api.PurchasesUpdatedListener, ThumbnailLongClickListener {
    // The listener kinds no file builds are kept in CallbackForwarderUnbuiltCases.

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // The cast throws ClassCastException if target is not a PurchaseManager; when no query is
        // pending, the update is dropped.
        val pending = (target as PurchaseManager).queryCallback ?: return
        val continuation = pending.continuation
        val responseCode = result.responseCode
        // Only code 0 goes on to read purchases; any other code ends the query with an error.
        if (responseCode != 0) {
            // Every non-zero code other than 1 becomes a PurchaseUpdateError carrying the code and
            // Play's debug message.
            if (responseCode != 1) {
                val message = "Unable to update purchase - Obfuscated Account Id: " + pending.productId
                val error = PurchaseUpdateError(result.responseCode, message, result.debugMessage)
                if (continuation.isActive) {
                    continuation.resumeWithException(error)
                }
            } else {
                // Response code 1: the user cancelled the billing flow
                val error = PurchaseCancelledError(result.responseCode, "User Cancelled Google Play Billing Flow", result.debugMessage)
                if (continuation.isActive) {
                    continuation.resumeWithException(error)
                }
            }
            return
        }
        // A null list and an empty list end in different errors.
        if (purchases == null) {
            if (continuation.isActive) {
                continuation.resumeWithException(PurchasesNullError)
            }
            return
        }
        if (purchases.isEmpty()) {
            if (continuation.isActive) {
                continuation.resumeWithException(PurchasesEmptyError)
            }
            return
        }
        // Purchase state 1 means purchased
        val purchase = purchases.firstOrNull { it.purchaseState == 1 && !it.isAcknowledged }
        if (purchase == null) {
            val message = "Unable to find unacknowledged purchase with purchased purchaseState in " + purchases.toString()
            if (continuation.isActive) {
                continuation.resumeWithException(PurchaseNotFoundError(null, message, null))
            }
            return
        }
        val json = JSONObject(purchase.originalJson)
        // optString returns "" for an absent key, and takeUnless turns "" into null, so a missing
        // orderId and an empty one fail alike.
        val orderId = json.optString("orderId").takeUnless { TextUtils.isEmpty(it) }
        if (orderId == null) {
            if (continuation.isActive) {
                continuation.resumeWithException(MissingOrderIdError)
            }
            return
        }
        // Only the first product is used; an empty products list or a blank id fails here.
        val productId = purchase.products.getOrNull(0)
        if (productId == null || productId.isBlank()) {
            if (continuation.isActive) {
                continuation.resumeWithException(MissingProductIdError)
            }
            return
        }
        val packageName = json.optString("packageName")
        // optString(name, fallback) returns the fallback when "token" is absent, so
        // "purchaseToken" is tried next; with neither key the token is "". packageName is likewise
        // "", and purchaseTime is 0.
        val token = json.optString("token", json.optString("purchaseToken"))
        val purchaseTime = json.optLong("purchaseTime")
        val signature = purchase.signature
        val completed = GooglePlayBillingPurchase(orderId, packageName, productId, token, purchaseTime, signature)
        if (continuation.isActive) {
            continuation.resume(completed)
        }
    }

    /**
     * Kind 15: the long press on a featured document's thumbnail (FeaturedDocumentModuleHandler is
     * the target): a toast names the document the thumbnail shows, as the other tiles' long press
     * does (DocumentLongClickListener); the long click is consumed.
     */
    override fun onThumbnailLongClick(view: com.solvirel.presentation.thumbnail.ThumbnailView): Boolean {
        // With no model, no toast is shown, but the method still returns true, so the long press
        // is consumed either way.
        view.model?.let { android.widget.Toast.makeText(view.context, it.title, android.widget.Toast.LENGTH_LONG).show() }
        return true
    }
}
