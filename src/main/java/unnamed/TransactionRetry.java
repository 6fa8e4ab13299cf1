/*
 * Tracks retry state for one stored Transaction and prepares the API request for its endpoint;
 * shouldRetry decides from the transaction's failure counters and the retryPending flag.
 */
package unnamed;

import com.solvirel.api.ApiRequests;
import com.solvirel.dataia.room.model.Transaction;

public final class TransactionRetry {
    public String lastError;
    public final ApiRequests.Request<?> endpointRequest;
    public boolean retryPending;
    public final Transaction transaction;
    public boolean aborted;

    public TransactionRetry(TransactionStore store, Transaction transaction2) {
        this.transaction = transaction2;
        ApiRequests.Request<?> request;
        // Needs both an endpoint name and a response class; otherwise a fatal message is logged
        // and endpointRequest stays null.
        if (transaction2.getEndpointName() != null && transaction2.getResponseClass() != null) {
            request = new ApiRequests.Request<>(transaction2.getEndpointName(), transaction2.getResponseClass(), false);
        } else {
            Logger.logFatalMessage("No endpoint on transaction object");
            request = null;
        }
        this.endpointRequest = request;
    }

    public final boolean shouldRetry() {
        Integer numFailures = this.transaction.getNumFailures();
        int i = 0;
        // Null counters count as 0; retrying stops at 5 failures or 25 connection failures, or
        // while a retry is pending.
        if ((numFailures != null ? numFailures.intValue() : 0) >= 5) {
            return false;
        }
        Integer numConnectionFailures = this.transaction.getNumConnectionFailures();
        if (numConnectionFailures != null) {
            i = numConnectionFailures.intValue();
        }
        return i < 25 && !this.retryPending;
    }
}
