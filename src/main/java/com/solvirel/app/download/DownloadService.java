/*
 * Runs document and file downloads in an Android foreground service that callers start through
 * static launch methods, which send intents via a shared ServiceLauncher. onStartCommand promotes
 * the service to the foreground, then either cancels a download, or queues a DownloadTask on one
 * of two single-thread executors. The task calls downloadDocument or downloadFileRequest and, on
 * the main thread, may stop the service. Download callbacks write status rows through
 * DownloadStatusStore and release ScreenWakeLock. EventBus progress and stop events also release
 * the wake lock. The service is stopped only while NetworkStateMonitor reports no active transfer.
 */
package com.solvirel.app.download;

import android.app.Notification;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import unnamed.Logger;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.db.BackgroundTaskRunner;
import com.solvirel.app.db.DownloadStatusStore;
import com.solvirel.app.download.events.DownloadProgressEvent;
import com.solvirel.app.download.events.DownloadStoppedEvent;
import com.solvirel.app.library.DownloadNotificationManager;
import com.solvirel.app.notifications.NotificationChannelType;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.ServiceLauncher;

import platform.core.di.DependencyInjector;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Foreground service that downloads documents and file requests.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    private static final String ARG_DOC_ID = "ARG_DOC_ID";
    private static final String ARG_STOP_DOWNLOAD_IN_PROGRESS_DOC_ID = "ARG_STOP_DOWNLOAD_IN_PROGRESS_DOC_ID";
    private static final String ARG_STORE_TO_DEVICE = "ARG_STORE_TO_DEVICE";
    private static final String ARG_FILE_REQUEST = "ARG_FILE_REQUEST";
    /**
     * Static so that the static launch methods and the instance lifecycle callbacks report to the
     * same launcher.
     */
    private static ServiceLauncher serviceLauncher = new ServiceLauncher(DownloadService.class);
    private static final int NOTIFICATION_ID = 112;

    /**
     * Its isActive result gates both stopServiceIfIdle and updateWakeLock, so nothing stops or
     * releases while it reports activity.
     */
    private NetworkStateMonitor networkStateMonitor = NetworkStateMonitor.getInstance();

    /**
     * Package-private and filled by the inject call in onCreate; they are null until then.
     */
    FileDownloader fileDownloader;
    ScreenWakeLock screenWakeLock;

    DownloadStatusStore downloadStatusStore;

    /**
     * Only the document id and offline flag travel in the intent; onStartCommand later picks the
     * pool from the offline flag.
     */
    public static void launchDownload(int docId, final boolean isStoreForOffline) {
        Logger.debug(TAG, "launchDownloadService -  doc: " + docId + " isStoreForOffline: " + isStoreForOffline);
        SolvirelApp app = SolvirelApp.instance;
        Intent startIntent = new Intent(app, DownloadService.class);
        startIntent.putExtra(ARG_DOC_ID, docId);
        startIntent.putExtra(ARG_STORE_TO_DEVICE, isStoreForOffline);
        startServiceIntent(app, startIntent);
    }

    /**
     * No ARG_STORE_TO_DEVICE extra is put here, so onStartCommand always sends file requests to
     * foregroundExecutor, whatever the request's own storeToDevice value.
     */
    public static void launchFileDownload(Context context, final FileDownloadRequest fileDownloadRequest) {
        Logger.debug(TAG, "launchDownloadService with FileDownloadRequest - doc " + fileDownloadRequest.docId);
        Intent startIntent = new Intent(context, DownloadService.class);
        startIntent.putExtra(ARG_FILE_REQUEST, fileDownloadRequest);
        startServiceIntent(context, startIntent);
    }

    /**
     * Only the stop extra is set. An id of -1 matches the "no stop request" default, so such an
     * intent takes the download path and ends in the invalid-id warning.
     */
    public static void stopDownload(int mDocId) {
        SolvirelApp app = SolvirelApp.instance;
        Intent startIntent = new Intent(app, DownloadService.class);
        startIntent.putExtra(ARG_STOP_DOWNLOAD_IN_PROGRESS_DOC_ID, mDocId);
        startServiceIntent(app, startIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Logger.debug(TAG, "creating service");
        // Injection happens before EventBus registration so the wake-lock and downloader fields
        // are set before any event handler can run.
        super.onCreate();
        DependencyInjector.getComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Clears the registration with the launcher and the foreground state, and unregisters,
        // balancing the registration in onCreate.
        serviceLauncher.onServiceDestroyed();
        Logger.debug(TAG, "destroying service");
        stopForeground(true);
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Both event handlers run on the main thread and pass only the request's offline flag on to
     * updateWakeLock.
     */
    public void onEventMainThread(DownloadProgressEvent event) {
        updateWakeLock(event.request.storeToDevice);
    }

    public void onEventMainThread(DownloadStoppedEvent event) {
        updateWakeLock(event.request.storeToDevice);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startID) {
        // Called first on every command, including null or stop intents, so the service is in the
        // foreground before any branch, even ones that stop it at once.
        startForeground(NOTIFICATION_ID, buildForegroundNotification());
        serviceLauncher.onServiceStarted(this);

        // -1 when the intent carries no stop request
        final int stopDownloadInProgressDocId;
        if (intent != null) {
            stopDownloadInProgressDocId = intent.getIntExtra(ARG_STOP_DOWNLOAD_IN_PROGRESS_DOC_ID, -1);
        } else {
            stopDownloadInProgressDocId = -1;
        }

        // A null intent is logged, and the service is stopped if no transfer is active.
        if (intent == null) {
            Logger.error(TAG, "onStartCommand: cannot start DownloadService with null intent");
            stopServiceIfIdle();
        } else if (stopDownloadInProgressDocId != -1) {
            Logger.debug(TAG, "onStartCommand: stopping docId: " + stopDownloadInProgressDocId);
            fileDownloader.cancel(stopDownloadInProgressDocId);
            stopServiceIfIdle();
        } else if (intent.getBooleanExtra(ARG_STORE_TO_DEVICE, false)) {
            Logger.debug(TAG, "onStartCommand: running on background thread pool");
            new DownloadTask(this).executeOnExecutor(backgroundExecutor, intent);
        } else {
            Logger.debug(TAG, "onStartCommand: running on foreground thread pool");
            new DownloadTask(this).executeOnExecutor(foregroundExecutor, intent);
        }

        return super.onStartCommand(intent, flags, startID);
    }

    // Single-threaded pools for offline (store to device) and other downloads
    private static ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
    private static ThreadPoolExecutor foregroundExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    /**
     * Holds the service weakly so a queued task does not keep a destroyed service alive. If the
     * service is gone, the download call is skipped, but the returned flag is still computed.
     */
    private static class DownloadTask extends AsyncTask<Intent, Void, Boolean> {
        private WeakReference<DownloadService> serviceRef;

        DownloadTask(DownloadService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        protected Boolean doInBackground(Intent... params) {
            boolean stopServiceIfIdle = false;
            Intent intent = params[0];

            // A file request overrides both the ARG_DOC_ID and ARG_STORE_TO_DEVICE extras. Without
            // one, a missing doc id defaults to 0.
            FileDownloadRequest fileDownloadRequest = intent.getParcelableExtra(ARG_FILE_REQUEST);

            int docId = (fileDownloadRequest != null) ? fileDownloadRequest.docId : intent.getIntExtra(ARG_DOC_ID, 0);
            boolean isStoreToDevice = (fileDownloadRequest != null) ? fileDownloadRequest.storeToDevice : intent.getBooleanExtra(ARG_STORE_TO_DEVICE, false);

            // A file request bypasses the id check. A plain intent needs docId above 0, so 0 or a
            // negative id falls to the warning branch.
            if (docId > 0 || fileDownloadRequest != null) {
                if (fileDownloadRequest == null) {
                    stopServiceIfIdle = true;
                    if (serviceRef.get() != null) {
                        serviceRef.get().downloadDocument(docId, isStoreToDevice);
                    }
                } else {
                    // Requests with pending work or that run long return false, so onPostExecute
                    // does not try to stop the service after starting them.
                    if (fileDownloadRequest.hasPendingWork() || fileDownloadRequest.isLongRunning()) {
                        stopServiceIfIdle = false;
                    } else {
                        stopServiceIfIdle = true;
                    }
                    if (serviceRef.get() != null) {
                        serviceRef.get().downloadFileRequest(fileDownloadRequest);
                    }
                }
            } else {
                Logger.warn(TAG, "invalid doc id (<=0) passed through intent to download service");
                stopServiceIfIdle = true;
            }
            return stopServiceIfIdle;
        }

        @Override
        protected void onPostExecute(Boolean stopServiceIfIdle) {
            super.onPostExecute(stopServiceIfIdle);
            if (serviceRef.get() != null && stopServiceIfIdle) {
                serviceRef.get().stopServiceIfIdle();
            }
        }
    }

    private Notification buildForegroundNotification() {
        // The channel is created before the builder uses its id, so the notification has a channel
        // to post to.
        NotificationChannelType.createChannel(NotificationChannelType.DOWNLOAD_IN_PROGRESS);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannelType.DOWNLOAD_IN_PROGRESS.getChannelId());
        builder.b(getString(R.string.notification_downloading_title));
        builder.a(getString(R.string.notification_downloading_body));
        builder.e(R.drawable.ic_status_solvirel);
        builder.a(false);
        builder.f(0);
        builder.d(true);
        builder.e(true);
        builder.setVibrate((long[]) null); // no vibration
        builder.d(-2);

        return builder.a();
    }

    /**
     * Runs on the executor thread. Each callback hands its status write to BackgroundTaskRunner,
     * keyed by docId. A DownloadException is only logged, and the calling task still returns true.
     */
    void downloadDocument(final int docId, final boolean storeToDevice) {
        try {
            fileDownloader.download(docId, storeToDevice, new DownloadCallback() {
                @Override
                public void onFileInfo(DownloadFileInfo event) {
                    BackgroundTaskRunner.run(() -> {
                        ContentValues values = new ContentValues();
                        values.put("filetype", event.getFileType());
                        values.put("meta_gaps", event.metaGaps);
                        // The partial flag is stored as the string "1" or "0", not a boolean.
                        values.put("is_partial_doc", event.isPartial ? "1" : "0");
                        downloadStatusStore.update(docId, values);
                    });
                }

                @Override
                public void onSuccess() {
                    BackgroundTaskRunner.run(() -> {
                        if (storeToDevice) {
                            screenWakeLock.onStoreDownloadEnded();
                            // Offline downloads store the finish time in whole seconds. For
                            // example, 1234567 ms becomes 1234 after integer division. Temporary
                            // downloads store -2 instead.
                            downloadStatusStore.setDownloadStatus((long) docId, (int) (System.currentTimeMillis() / 1000));
                            DownloadNotificationManager.notifyDownloadComplete(docId);
                        } else {
                            screenWakeLock.onTemporaryDownloadEnded();
                            downloadStatusStore.setDownloadStatus((long) docId, -2);
                        }
                    });
                }

                @Override
                public void onAborted() {
                    BackgroundTaskRunner.run(() -> {
                        if (storeToDevice) {
                            screenWakeLock.onStoreDownloadEnded();
                        } else {
                            screenWakeLock.onTemporaryDownloadEnded();
                        }
                        // Both kinds of download write 0 on abort, after releasing their own
                        // wake-lock kind.
                        downloadStatusStore.setDownloadStatus((long) docId, 0);
                    });
                }
            });
        } catch (DownloadException e) {
            Logger.exception(TAG, e.getMessage(), e);
        }
    }

    private void downloadFileRequest(FileDownloadRequest request) {
        new FileDownloadTask(this, request).start();
    }

    void stopServiceIfIdle() {
        // Leaves the service running while any transfer is active. The last finishing task or
        // event gets the chance to stop it.
        if (!networkStateMonitor.isActive()) {
            serviceLauncher.stopService((Context) this);
        }
    }

    private static void startServiceIntent(Context context, Intent intent) {
        serviceLauncher.startService(context, intent);
    }

    /**
     * Releases the wake lock matching the event's download kind only once NetworkStateMonitor
     * reports no active transfer.
     */
    private void updateWakeLock(final boolean storeToDevice) {
        if (!networkStateMonitor.isActive()) {
            if (storeToDevice) {
                screenWakeLock.onStoreDownloadEnded();
            } else {
                screenWakeLock.onTemporaryDownloadEnded();
            }
        }
    }

    /**
     * Despite taking a context, this only asks the shared launcher to stop the service with it.
     */
    public static void attachContext(Context context) {
        serviceLauncher.stopService(context);
    }
}
