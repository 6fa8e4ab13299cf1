/*
 * Reports the outcome of a finished API task as a telemetry record. When the task completes,
 * onComplete checks a series of gates: the manager allows telemetry, the global config does not
 * turn invocation telemetry off, the client is still registered and is a BaseServiceClient, and
 * the per-method filter in findRetryConfig admits the request id. It then builds a
 * MethodInvocationRecord with status, error code and optional timing, wraps it in a batch request
 * and posts it to the manager's handler.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ApiTaskCompleteListener implements OnCompleteListener {
    public final ApiServiceManager cacheEntry;
    public final ServiceKey callback;
    /**
     * Monotonic start reading; it is subtracted from SystemClock.elapsedRealtime, so the latency
     * is not affected by wall-clock changes.
     */
    public final long elapsedStartMillis;
    public final int requestId;
    /**
     * Wall-clock start of the call; a value of zero or less turns timing off for this record.
     */
    public final long startTimeMillis;

    public ApiTaskCompleteListener(ApiServiceManager cacheEntry, int requestId, ServiceKey callback, long startTimeMillis, long elapsedStartMillis) {
        super();
        this.cacheEntry = cacheEntry;
        this.requestId = requestId;
        this.callback = callback;
        this.startTimeMillis = startTimeMillis;
        this.elapsedStartMillis = elapsedStartMillis;
    }

    /**
     * Returns the client's telemetry config only when telemetry is enabled, the request id passes
     * the lists and the invocation count is below maxInvocations; otherwise it returns null. When
     * includedKeys is present, excludedKeys is ignored. For example, with includedKeys {3, 7} and
     * request id 5 the loop runs off the end and returns null, while request id 7 breaks out and
     * goes on to the count check.
     */
    public static AuthResponse findRetryConfig(ClientContext clientContext, BaseServiceClient client, int requestId) {
        ServiceConnectionDetails details = client.connectionInfo;
        AuthResponse config;
        if (details == null) {
            config = null;
        } else {
            config = details.telemetryConfig;
        }
        if (config != null && config.telemetryEnabled) {
            // A method is reported if it is in the include list, or not in the exclude list.
            int[] keys = config.includedKeys;
            int i = 0;
            if (keys != null) {
                while (true) {
                    if (i >= keys.length) {
                        return null;
                    }
                    if (keys[i] == requestId) {
                        break;
                    }
                    i++;
                }
            } else {
                keys = config.excludedKeys;
                if (keys != null) {
                    for (; i < keys.length; i++) {
                        if (keys[i] == requestId) {
                            return null;
                        }
                    }
                }
            }
            // The count cap is checked last, so a context whose invocationCount already equals
            // maxInvocations gets null even for an included id.
            if (clientContext.invocationCount < config.maxInvocations) {
                return config;
            }
        }
        return null;
    }

    /**
     * Every early return drops the report silently, and no record is sent for it.
     */
    @Override
    public final void onComplete(Task task) {
        ApiServiceManager cacheEntry = this.cacheEntry;
        if (!cacheEntry.isTelemetryAllowed()) {
            return;
        }
        // A null global config is allowed and leads to the fixed defaults further down; only a
        // non-null config with invocation telemetry off stops the report.
        ConnectionInfo config = (ConnectionInfo) NotificationDelegate.getInstance().target;
        if (config != null && !config.invocationTelemetryEnabled) {
            return;
        }
        // The client is looked up by the callback key, so a key that is no longer registered drops
        // the report.
        ClientContext clientContext = (ClientContext) cacheEntry.clients.get(this.callback);
        if (clientContext == null) {
            return;
        }
        ServiceClient client = clientContext.client;
        if (!(client instanceof BaseServiceClient)) {
            return;
        }
        BaseServiceClient serviceClient = (BaseServiceClient) client;
        long startTime = this.startTimeMillis;
        boolean timingEnabled = startTime > 0L;
        int serviceId = serviceClient.serviceId;
        int batchPeriod;
        int version;
        int maxBatchSize;
        if (config != null) {
            timingEnabled &= config.timingTelemetryEnabled;
            batchPeriod = config.batchPeriod;
            maxBatchSize = config.maxBatchSize;
            version = config.version;
            // For a connected client that has its own config, the per-method config overrides the
            // timing flag and the batch size cap. A null result means the method is filtered out,
            // so nothing is sent.
            if (serviceClient.connectionInfo != null && !serviceClient.isConnecting()) {
                AuthResponse methodConfig = findRetryConfig(clientContext, serviceClient, this.requestId);
                if (methodConfig == null) {
                    return;
                }
                timingEnabled = methodConfig.timingEnabled && startTime > 0L;
                maxBatchSize = methodConfig.maxInvocations;
            }
        } else {
            // These defaults apply only when there is no global config at all.
            batchPeriod = 5000;
            version = 0;
            maxBatchSize = 100;
        }
        // Status 100 marks a canceled task, 101 a failure without an API status.
        int connectionErrorCode = 0;
        int statusCode;
        if (task.isSuccessful()) {
            statusCode = 0;
        } else if (task.isCanceled()) {
            connectionErrorCode = -1;
            statusCode = 100;
        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiCallException) {
                Status status = ((ApiCallException) exception).status;
                statusCode = status.d;
                ConnectionOutcome outcome = status.v;
                // An API failure without a connection outcome still gets -1 as its connection
                // error code.
                connectionErrorCode = outcome != null ? outcome.errorCode : -1;
            } else {
                statusCode = 101;
                connectionErrorCode = -1;
            }
        }
        // When timing is off, latency stays -1 and both timestamps are zeroed, so the record
        // carries no timing data.
        int latency = -1;
        long endTime;
        if (timingEnabled) {
            long elapsedStart = this.elapsedStartMillis;
            endTime = System.currentTimeMillis();
            // Latency is the elapsed time in milliseconds, cast to int. For example, a start of
            // 10,000 and a current reading of 10,250 give 250.
            latency = (int) (SystemClock.elapsedRealtime() - elapsedStart);
        } else {
            startTime = 0L;
            endTime = 0L;
        }
        MethodInvocationRecord record = new MethodInvocationRecord(this.requestId, statusCode, connectionErrorCode, startTime, endTime, null, null, serviceId, latency);
        InvocationBatchRequest request = new InvocationBatchRequest(record, version, batchPeriod, maxBatchSize);
        Handler handler = cacheEntry.handler;
        // Message code 18 posts the request to the handler's looper, so the batching happens on
        // that thread and not in this callback.
        handler.sendMessage(handler.obtainMessage(18, (Object) request));
    }
}
