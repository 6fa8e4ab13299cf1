package com.solvirel.api;

import com.solvirel.api.sync.CreateCallback;
import com.solvirel.api.sync.DeleteCallback;
import com.solvirel.api.sync.SyncCallback;
import com.solvirel.api.sync.UpdateCallback;

/**
 * Sync transactions of the locally stored models (Review, Annotation): a request that creates,
 * updates or deletes the server's copy of one record, sent through ApiClient once the model has
 * added its own parameters (prepareApiRequest), with the outcome reported to the model's callback
 * on the main thread. A model that fails the transaction while preparing it gets its failure
 * callback and nothing is sent.
 */
public final class ApiManager {

    private ApiManager() {
    }

    /** Thrown by SyncCallback.failTransaction: the transaction stops before its request leaves. */
    public static final class TransactionFailedException extends RuntimeException {
        public TransactionFailedException() {
            super("Sync transaction failed before it was sent");
        }
    }

    /** The parameters of a transaction's request, which the model completes before it is sent. */
    public static final class RequestParams<T> {
        public final ApiRequests.Request<T> request;

        RequestParams(ApiRequests.Request<T> request) {
            this.request = request;
        }

        /** Sets parameter key to value, replacing an earlier value. */
        public RequestParams<T> put(String key, Object value) {
            request.addParam(value, key);
            return this;
        }
    }

    /** One request for one model; enqueue (or execute) sends it with the model as its callback. */
    public static final class Transaction<T> {
        public final RequestMethod method;
        public final ApiRequests.Request<T> request;

        Transaction(RequestMethod method, ApiRequests.Request<T> request) {
            this.method = method;
            this.request = request;
        }

        public void enqueue(final CreateCallback<T> callback) {
            send(callback, new ApiCallback<T>() {
                @Override
                public void onSuccess(T response) {
                    callback.onCreateSuccess(response);
                }

                @Override
                public void onFailure(FailureInfo failureInfo) {
                    callback.onCreateFailure();
                }
            });
        }

        public void enqueue(final UpdateCallback<T> callback) {
            send(callback, new ApiCallback<T>() {
                @Override
                public void onSuccess(T response) {
                    callback.onUpdateSuccess(response);
                }

                @Override
                public void onFailure(FailureInfo failureInfo) {
                    callback.onUpdateFailure();
                }
            });
        }

        public void enqueue(final DeleteCallback<T> callback) {
            send(callback, new ApiCallback<T>() {
                @Override
                public void onSuccess(T response) {
                    callback.onDeleteSuccess(response);
                }

                @Override
                public void onFailure(FailureInfo failureInfo) {
                    callback.onDeleteFailure();
                }
            });
        }

        public void execute(CreateCallback<T> callback) {
            enqueue(callback);
        }

        public void execute(UpdateCallback<T> callback) {
            enqueue(callback);
        }

        public void execute(DeleteCallback<T> callback) {
            enqueue(callback);
        }

        private void send(SyncCallback model, ApiCallback<T> outcome) {
            try {
                model.prepareApiRequest(method, new RequestParams<>(request));
            } catch (TransactionFailedException e) {
                outcome.onFailure(new FailureInfo(0, e.getMessage(), e));
                return;
            }
            ApiClient.Call<T> call;
            switch (method) {
                case CREATE:
                    call = ApiClient.post(request);
                    break;
                case UPDATE:
                    call = ApiClient.put(request);
                    break;
                default:
                    call = ApiClient.delete(request);
                    break;
            }
            call.enqueue(outcome);
        }
    }

    public static <T> Transaction<T> createTransaction(ApiRequests.Request<T> request) {
        return new Transaction<>(RequestMethod.CREATE, request);
    }

    public static <T> Transaction<T> updateTransaction(ApiRequests.Request<T> request) {
        return new Transaction<>(RequestMethod.UPDATE, request);
    }

    public static <T> Transaction<T> deleteTransaction(ApiRequests.Request<T> request) {
        return new Transaction<>(RequestMethod.DELETE, request);
    }

    /** The same as createTransaction (Annotation's name for it). */
    public static <T> Transaction<T> create(ApiRequests.Request<T> request) {
        return createTransaction(request);
    }

    /** The same as updateTransaction. */
    public static <T> Transaction<T> update(ApiRequests.Request<T> request) {
        return updateTransaction(request);
    }

    /** The same as deleteTransaction. */
    public static <T> Transaction<T> delete(ApiRequests.Request<T> request) {
        return deleteTransaction(request);
    }
}
