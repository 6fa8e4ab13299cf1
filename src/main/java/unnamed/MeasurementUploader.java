/*
 * Measurement component that checks connectivity and hands batches to a worker for upload.
 * uploadBatch parses the request URL, serializes the batch to bytes and submits an UploadTask to
 * the host's scheduler. The task carries the app id, URL, payload, headers and callback. A URL
 * that fails to parse is logged as an error and the batch is dropped. Both methods require the
 * component to be initialized, and each switch has only a default branch, so every kind takes the
 * same path.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;

public final class MeasurementUploader extends MeasurementComponent {
    public final int kind;

    public MeasurementUploader(ComponentHost host, int kind) {
        super(host);
        this.kind = kind;
    }

    private void doNothing() {}

    private void doNothingElse() {}

    @Override
    public final void onInitialize() {
        int kind = this.kind;
    }

    public boolean hasNetworkConnection() {
        switch (this.kind) {
            default:
                verifyInitialized();
                // The host's context supplies the service. A missing service and a
                // SecurityException during the lookup both end as "not connected".
                ConnectivityManager connectivityManager = (ConnectivityManager) ((AppMeasurementImpl) this.host).context.getSystemService("connectivity");
                NetworkInfo networkInfo = null;
                if (connectivityManager != null) {
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException unused) {
                    }
                }
                // True only when an active network exists and reports itself connected.
                return networkInfo != null && networkInfo.isConnected();
        }
    }

    public void uploadBatch(String appId, UploadRequest request, MeasurementBatch batch, UploadCallback callback) {
        String address = request.url;
        int kind = this.kind;
        Object owner = this.host;
        switch (kind) {
            default:
                AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) owner;
                verifyThread();
                verifyInitialized();
                try {
                    // Parsing through URI first rejects malformed text with URISyntaxException.
                    // toURL then adds MalformedURLException, or IllegalArgumentException for a
                    // relative address. All three are caught below.
                    URL url = new URI(address).toURL();
                    WorkerThreadGuard.check();
                    byte[] payload = batch.toByteArray();
                    WorkerScheduler scheduler = appMeasurementImpl.scheduler;
                    // The scheduler must be initialized before the task is submitted to it.
                    AppMeasurementImpl.requireInitialized(scheduler);
                    // Null headers become an empty map, so the task always receives a map.
                    scheduler.submit(new UploadTask(this, appId, url, payload, request.headers == null ? Collections.EMPTY_MAP : request.headers, callback));
                    return;
                } catch (IllegalArgumentException | MalformedURLException | URISyntaxException unused) {
                    LoggerHolder logger = appMeasurementImpl.logger;
                    AppMeasurementImpl.requireInitialized(logger);
                    // The app id goes through safeAppId before it is logged alongside the rejected
                    // address.
                    logger.error.log(LoggerHolder.safeAppId(appId), "Failed to parse URL. Not uploading MeasurementBatch. appId", address);
                    return;
                }
        }
    }
}
