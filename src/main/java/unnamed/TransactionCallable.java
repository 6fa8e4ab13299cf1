/*
 * Runs one queued API transaction held by a TransactionRetry and reports success as a CallResult.
 * The request is rebuilt from the retry's stored endpoint request, using the transaction's method,
 * params and the retry's lastError. A failure updates either the connection failure count and the
 * aborted flag, or the general failure count and retryPending. After the call, when lastError
 * equals ApiUtils.clientId, a DeleteTransactionAction is queued on the delegate's scope. It uses
 * mode 1 for a failed call that shouldRetry approves, and mode 0 for every other outcome.
 */
package unnamed;

import com.solvirel.dataia.room.model.Transaction;

import java.util.Map;
import java.util.Objects;

public final class TransactionCallable implements CallableTask {
    public final TransactionRetry retry;
    public final TypedDelegate delegate;

    public TransactionCallable(TransactionRetry transactionRetry, TypedDelegate typedDelegate) {
        this.retry = transactionRetry;
        this.delegate = typedDelegate;
    }

    public final Object call() {
        TransactionRetry retry = this.retry;
        TypedDelegate delegate = this.delegate;
        // The verbose line is written only while ApiUtils.cacheDisabled is set.
        if (ApiUtils.cacheDisabled) {
            StringBuilder sb = new StringBuilder("Executing transaction: ");
            sb.append(retry);
            Logger.logDebug(sb.toString());
        }
        retry.getClass();
        String endpointName = retry.transaction.getEndpointName();
        Long id = retry.transaction.get_id();
        Integer numFailures = retry.transaction.getNumFailures();
        Class responseClass = retry.transaction.getResponseClass();
        HttpMethod changeMethod = retry.transaction.getChangeMethod();
        Map params = retry.transaction.getParams();
        StringBuilder sb2 = new StringBuilder("api transaction executing: endpoint ");
        sb2.append(endpointName);
        sb2.append(", id ");
        sb2.append(id);
        sb2.append(", failures ");
        sb2.append(numFailures);
        sb2.append(", expected response ");
        sb2.append(responseClass);
        sb2.append(", method ");
        sb2.append(changeMethod);
        sb2.append(", params ");
        sb2.append(params);
        sb2.append(", ");
        String sb3 = sb2.toString();
        Logger.logDebug(sb3);
        // Cleared before each run so an earlier connection failure does not carry over; only a
        // connection error below sets it again.
        retry.aborted = false;
        ApiRequest3 endpointRequest = retry.endpointRequest;
        // With no stored request, nothing is sent, no counter changes and no delete action is
        // queued.
        if (endpointRequest == null) {
            Logger.logWarningDefault("Transaction has no endpoint request, " + retry);
            return new CallResult(Boolean.FALSE);
        }
        HttpMethod requestMethod = retry.transaction.getChangeMethod();
        ApiUtils.requestFactory.getClass();
        ApiRequest apiRequest = new ApiRequest(endpointRequest, requestMethod);
        apiRequest.params = endpointRequest.defaultParams;
        // The params sent are the transaction's stored ones.
        apiRequest.params = retry.transaction.getParams();
        apiRequest.lastError = retry.lastError;
        ApiCall call = apiRequest.execute();
        if (!call.success) {
            FailureInformation failureInformation = call.failure;
            Logger.logWarningDefault("Transaction failed to execute, " + failureInformation);
            // A connection error raises only numConnectionFailures and sets aborted; numFailures
            // and retryPending stay unchanged.
            if (failureInformation.isConnectionError()) {
                retry.aborted = true;
                Transaction transaction = retry.transaction;
                Integer numConnectionFailures = transaction.getNumConnectionFailures();
                // A null counter is treated as zero, so the first failure stores 1.
                transaction.setNumConnectionFailures(numConnectionFailures != null ? Integer.valueOf(numConnectionFailures.intValue() + 1) : 1);
            } else {
                Transaction transaction2 = retry.transaction;
                Integer numFailures2 = transaction2.getNumFailures();
                transaction2.setNumFailures(numFailures2 != null ? Integer.valueOf(numFailures2.intValue() + 1) : 1);
                int reason = failureInformation.reason;
                // Any reason other than 3 sets retryPending. For reason 3, it is set only when
                // errorCode falls outside 500 to 505, so 503 leaves it unset while 404 or 506 sets
                // it.
                if (reason != 3) {
                    retry.retryPending = true;
                } else if (500 > failureInformation.errorCode || failureInformation.errorCode >= 506) {
                    retry.retryPending = true;
                }
                // Reason 2 is counted like any other failure and is also logged at fatal level.
                if (reason == 2) {
                    Logger.logFatalMessage("Mishandling of json parse in response, " + failureInformation);
                }
            }
        }
        boolean success = call.success;
        // shouldRetry is read only after the counters and flags above have been updated, so it
        // sees this attempt.
        boolean shouldRetry = retry.shouldRetry();
        // The delete action is queued only when the retry's lastError matches the client id;
        // otherwise the transaction is left as it is.
        if (Objects.equals(retry.lastError, ApiUtils.clientId)) {
            if (!success && shouldRetry) {
                bkd coroutineScope = (bkd) delegate.delegate;
                Transaction transaction3 = retry.transaction;
                coroutineScope.getClass();
                TaskRunner.run(new DeleteTransactionAction(coroutineScope, transaction3, null, 1));
            } else {
                bkd coroutineScope2 = (bkd) delegate.delegate;
                Transaction transaction4 = retry.transaction;
                coroutineScope2.getClass();
                TaskRunner.run(new DeleteTransactionAction(coroutineScope2, transaction4, null, 0));
            }
        }
        Boolean valueOf = Boolean.valueOf(success);
        return new CallResult(valueOf);
    }
}
