package com.solvirel.api

/**
 * Receives the outcome of an enqueued API call on the main thread.
 */
abstract class ApiCallback<T> {
    abstract fun onSuccess(response: T)

    abstract fun onFailure(failureInfo: FailureInfo)
}
