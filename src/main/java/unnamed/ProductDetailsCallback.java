package unnamed;
import kotlinx.coroutines.Incomplete;

import com.android.billingclient.api.BillingResult;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

public final class ProductDetailsCallback {
    public final SubscriptionApi api;
    public final PendingContinuation continuation;
    public final String productId;

    public ProductDetailsCallback(SubscriptionApi api, PendingContinuation continuation, String productId) {
        this.api = api;
        this.continuation = continuation;
        this.productId = productId;
    }

    /**
     * Resumes the pending continuation from a billing result. Each resume happens only while the
     * state is still Incomplete.
     */
    public void onResult(BillingResult billingResult, GenericRoleHandler response) {
        billingResult.getClass();
        this.api.getClass();
        int responseCode = billingResult.responseCode;
        PendingContinuation continuation = this.continuation;
        // Code 0 means success: the first product detail resumes normally, and without one it
        // fails with NOT_FOUND.
        if (responseCode == 0) {
            List details = (List) response.target;
            details.getClass();
            ProductDetailsResult productDetails = (ProductDetailsResult) CollectionsKt.getOrNull(details, 0);
            if (productDetails != null) {
                if (continuation.getState() instanceof Incomplete) {
                    ResultFactory resultFactory = CoroutineLogger.factory;
                    continuation.resumeWith(productDetails);
                    return;
                }
            }
            else {
                ProductLookupError notFound = ProductLookupError.NOT_FOUND;
                if (continuation.getState() instanceof Incomplete) {
                    ResultFactory resultFactory = CoroutineLogger.factory;
                    continuation.resumeWith(ResultKt.createFailure(notFound));
                    return;
                }
            }
        }
        else {
            // Any non-zero code fails with a ProductQueryException that carries the code, the
            // debug message and the product id.
            String productId = this.productId;
            productId.getClass();
            String message = "Unable to query product details for ".concat(productId);
            Integer code = billingResult.responseCode;
            String debugMessage = billingResult.debugMessage;
            ProductQueryException error = new ProductQueryException(code, message, debugMessage);
            if (continuation.getState() instanceof Incomplete) {
                ResultFactory resultFactory = CoroutineLogger.factory;
                continuation.resumeWith(new WrappedError(error));
            }
        }
    }
}
