package com.solvirel.api.sync;

import com.solvirel.api.ApiManager;
import com.solvirel.api.RequestMethod;

/**
 * What every sync transaction asks of the model it sends (the base of CreateCallback,
 * UpdateCallback and DeleteCallback): to add its own request parameters before the request leaves,
 * or to fail the transaction when it can't be sent (an update or delete of a record the server
 * never created).
 */
public interface SyncCallback {
    void prepareApiRequest(RequestMethod requestMethod, ApiManager.RequestParams<?> params);

    /**
     * Called from prepareApiRequest: the request is not sent and the transaction reports its
     * failure callback instead.
     */
    default void failTransaction() {
        throw new ApiManager.TransactionFailedException();
    }
}
