package com.solvirel.api.sync;

/** A model's side of an update transaction: the server's answer, or a failure. */
public interface UpdateCallback<T> extends SyncCallback {
    void onUpdateSuccess(T result);

    void onUpdateFailure();
}
