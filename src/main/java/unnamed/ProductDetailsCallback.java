/*
 * Completes a suspended product-details query. It is built with the continuation awaiting the
 * answer and the queried product id, and the billing response resumes that continuation with
 * either the first returned ProductDetails or a failure. A success code with an empty list fails
 * with ProductLookupError.NOT_FOUND.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final PurchaseManager api;
    public final CancellableContinuation continuation;
    public final String productId;

    public ProductDetailsCallback(PurchaseManager api, CancellableContinuation continuation, String productId) {
        this.api = api;
        this.continuation = continuation;
        this.productId = productId;
    }

    /**
     * Resumes the pending continuation from a billing result. Each resume happens only while the
     * continuation is still active.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryResult) {
        // Billing 8 hands the details over in a QueryProductDetailsResult.
        List<ProductDetails> productDetailsList = queryResult.getProductDetailsList();
        // getClass null-checks billingResult and api, so a null one throws before the continuation
        // is touched.
        billingResult.getClass();
        this.api.getClass();
        int responseCode = billingResult.getResponseCode();
        CancellableContinuation continuation = this.continuation;
        // Code 0 is the billing library's OK response.
        if (responseCode == 0) {
            List details = productDetailsList;
            details.getClass();
            // getOrNull returns null for an empty list, which selects the NOT_FOUND branch instead
            // of throwing.
            ProductDetails productDetails = (ProductDetails) CollectionsKt.getOrNull(details, 0);
            if (productDetails != null) {
                // If the continuation is no longer active, for example after cancellation, the
                // details are dropped and nothing is resumed.
                if (continuation.isActive()) {
                    kotlin.Result.Companion resultFactory = kotlin.Result.Companion;
                    // The success value is passed as is, because kotlin.Result represents success
                    // by the value itself.
                    continuation.resumeWith(productDetails);
                    return;
                }
            }
            else {
                ProductLookupError notFound = ProductLookupError.NOT_FOUND;
                if (continuation.isActive()) {
                    kotlin.Result.Companion resultFactory = kotlin.Result.Companion;
                    // createFailure wraps the error, so the awaiting code throws it on resumption.
                    continuation.resumeWith(ResultKt.createFailure(notFound));
                    return;
                }
            }
        }
        else {
            // Any non-zero code fails with a ProductDetailsException that carries the code, the
            // debug message and the product id.
            String productId = this.productId;
            productId.getClass();
            String message = "Unable to query product details for ".concat(productId);
            Integer code = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            ProductDetailsException error = new ProductDetailsException(code, message, debugMessage);
            if (continuation.isActive()) {
                kotlin.Result.Companion resultFactory = kotlin.Result.Companion;
                continuation.resumeWith(ResultKt.createFailure(error));
            }
        }
    }
}
