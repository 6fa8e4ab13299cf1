package com.solvirel.api.sync;

/** A model's side of a delete transaction: the server's answer, or a failure. */
public interface DeleteCallback<T> extends SyncCallback {
    void onDeleteSuccess(T result);

    void onDeleteFailure();
}
