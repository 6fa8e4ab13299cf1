package com.solvirel.api.sync;

/** A model's side of a create transaction: the server's copy of the new record, or a failure. */
public interface CreateCallback<T> extends SyncCallback {
    void onCreateSuccess(T result);

    void onCreateFailure();
}
