/*
 * Runs downloads as a foreground service. Every onStartCommand first posts the ongoing,
 * minimum-priority notification and goes foreground, then reads the intent. A simple start or a
 * null intent only schedules a delayed runnable, a stop request marks a document ID as cancelled
 * in NonStreamingDownloader, and any other intent is handed to a BackgroundTask2 on one of two
 * single-thread executors. The static launcherState is reset by startServiceSafely and onDestroy,
 * and onStartCommand stops the service if shouldBeStopped is set when a command arrives.
 */
package com.solvirel.data.download;

import org.greenrobot.eventbus.EventBus;

import androidx.core.content.ContextCompat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import dagger.internal.Preconditions;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppComponent;
import unnamed.AppContainer;
import unnamed.Logger;
import unnamed.BackgroundTask2;
import unnamed.NetworkState;
import unnamed.CoroutineScopeOwner;
import unnamed.ServiceRegistry2;
import unnamed.DispatchRunnable5;
import unnamed.DocumentsDbAdapter;
import unnamed.NonStreamingDownloader;
import unnamed.NotificationChannelType;
import unnamed.OfflineQueueController;
import org.greenrobot.eventbus.Subscribe;

public class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    /**
     * Reused by every startForeground call, so repeated commands update one notification rather
     * than stacking new ones.
     */
    private static final int NOTIFICATION_ID = 112;
    private static final String ARG_SIMPLE_START = "ARG_SIMPLE_START";
    private static final String ARG_STORE_TO_DEVICE = "ARG_STORE_TO_DEVICE";
    private static final String ARG_STOP_DOWNLOAD_IN_PROGRESS_DOC_ID = "ARG_STOP_DOWNLOAD_IN_PROGRESS_DOC_ID";

    /** Whether the service has been created and whether it should stop once its work is done. */
    public static final class LauncherState {
        /**
         * Set true once a command reaches onStartCommand, and reset to false by startServiceSafely
         * and onDestroy.
         */
        public AtomicBoolean created;
        /**
         * Consumed with getAndSet in onStartCommand, so one request stops the service once.
         */
        public AtomicBoolean shouldBeStopped;
    }

    public static final LauncherState launcherState;

    /**
     * True only while a real command is being processed. A simple start, a null intent and an
     * offline stop leave it false.
     */
    public boolean started = false; // whether the service is working on an asynchronous command

    /**
     * This thread pool is only for store to device requests.
     */
    public static final ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    /**
     * This thread pool is for all other requests.
     */
    public static final ThreadPoolExecutor foregroundExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    public CoroutineScopeOwner downloadManager;
    public DocumentsDbAdapter repository;
    public NonStreamingDownloader nonStreamingDownloader;
    public OkHttpClient httpClient;

    /**
     * Clears both flags before starting, so a flag left over from an earlier instance cannot stop
     * the new one at once. startForegroundService obliges the service to call startForeground
     * shortly afterwards, which onStartCommand does first.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        launcherState.shouldBeStopped.set(false);
        launcherState.created.set(false);
        Logger.logVerbose("ServiceLauncher", DownloadService.class.getName() + ": startService");
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Resolves dependencies from the app component once per service instance; the queue controller
     * and downloader are constructed here rather than taken from a provider, so each instance
     * builds its own NonStreamingDownloader.
     */
    @Override
    public final void onCreate() {
        Logger.logInfoWithTag(TAG, "creating service");
        super.onCreate();
        final AppComponent appComponent = AppContainer.component;
        downloadManager = (CoroutineScopeOwner) appComponent.coroutineScopeOwnerProvider.get();
        repository = (DocumentsDbAdapter) appComponent.documentsDbAdapterProvider.get();
        final OfflineQueueController offlineQueueController = Preconditions.checkNotNullFromProvides(
                new OfflineQueueController((ServiceRegistry2) appComponent.offlineQueueDataSourceProvider.get(), (DocumentsDbAdapter) appComponent.documentsDbAdapterProvider.get()));
        nonStreamingDownloader = Preconditions.checkNotNullFromProvides(
                new NonStreamingDownloader(offlineQueueController, appComponent.application));
        httpClient = (OkHttpClient) appComponent.okHttpClientProvider.get();
    }

    @Override
    public final void onDestroy() {
        Logger.logVerbose("ServiceLauncher", DownloadService.class.getName() + ": onServiceDestroyed");
        launcherState.created.set(false);
        launcherState.shouldBeStopped.set(false);
        Logger.logInfoWithTag(TAG, "destroying service");
        // true removes the foreground notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, final int startId) {
        final NotificationChannelType channelType = NotificationChannelType.DOWNLOAD_IN_PROGRESS;
        NotificationChannelType.createChannel(channelType);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "solvirel.notif.download_progress");
        notificationBuilder.setContentTitle(getString(R.string.notification_downloading_title))
                .setContentText(getString(R.string.notification_downloading_body))
                .setSmallIcon(R.drawable.logo_white_24)
                .setAutoCancel(false)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setVibrate(null)
                .setPriority(NotificationCompat.PRIORITY_MIN);
        // Called before any early return, so each start meets the foreground requirement of
        // startForegroundService, even when the command then stops the service.
        startForeground(NOTIFICATION_ID, notificationBuilder.build());

        // a stop requested before the service came up is carried out now
        final AtomicBoolean shouldBeStopped = launcherState.shouldBeStopped;
        Logger.logVerbose("ServiceLauncher", DownloadService.class.getName()
                + ": onServiceCreated, shouldBeStopped - " + shouldBeStopped.get());
        launcherState.created.set(true);
        if (shouldBeStopped.getAndSet(false)) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
            stopSelf();
        }

        if (intent != null && intent.hasExtra(ARG_SIMPLE_START)) {
            // TimeUnit.MINUTES.toMillis(1) / 4 is 60000 / 4 = 15000 ms; the Handler binds to the
            // main looper because onStartCommand runs on the main thread.
            new Handler().postDelayed(new DispatchRunnable5(6, this), TimeUnit.MINUTES.toMillis(1) / 4);
            return super.onStartCommand(intent, flags, startId);
        }
        started = true;

        // -1 means no stop request; any other value, including 0, is treated as a document ID to
        // cancel.
        int inProgressDownloadDocIdToStop = -1;
        if (intent != null) {
            inProgressDownloadDocIdToStop = intent.getIntExtra(ARG_STOP_DOWNLOAD_IN_PROGRESS_DOC_ID, -1);
        }

        // A null intent is possible when the system restarts the service, given the default return
        // value of Service.onStartCommand. It carries no work, so the service stops after the same
        // 15-second wait as a simple start.
        if (intent == null) {
            Logger.logError(TAG, "onStartCommand: cannot start DownloadService with null intent");
            started = false;
            new Handler().postDelayed(new DispatchRunnable5(6, this), TimeUnit.MINUTES.toMillis(1) / 4);
        } else if (inProgressDownloadDocIdToStop != -1) {
            Logger.logInfoWithTag(TAG, "onStartCommand: stopping docId: " + inProgressDownloadDocIdToStop);
            final NonStreamingDownloader downloader = nonStreamingDownloader;
            Logger.logInfoWithTag("NonStreamingDownloader", "stopping in-progress download for doc " + inProgressDownloadDocIdToStop);
            // Only the ID is recorded here; when the device is online no runnable is posted and
            // started stays true.
            downloader.cancelledDocIds.add(inProgressDownloadDocIdToStop);
            if (!NetworkState.isOnline()) {
                started = false;
                new Handler().postDelayed(new DispatchRunnable5(6, this), TimeUnit.MINUTES.toMillis(1) / 4);
            }
        } else if (intent.getBooleanExtra(ARG_STORE_TO_DEVICE, false)) {
            Logger.logInfoWithTag(TAG, "onStartCommand: running on background thread pool");
            // One core thread, one maximum thread and an unbounded deque mean store-to-device jobs
            // run one at a time in submission order and never wait behind other requests; the
            // one-second keep-alive does not retire the core thread.
            new BackgroundTask2(this).executeOnExecutor(backgroundExecutor, intent);
        } else {
            Logger.logInfoWithTag(TAG, "onStartCommand: running on foreground thread pool");
            // getBooleanExtra defaults to false, so an intent without ARG_STORE_TO_DEVICE lands
            // here, on a pool of the same one-thread, unbounded-queue shape that serializes
            // ordinary requests among themselves.
            new BackgroundTask2(this).executeOnExecutor(foregroundExecutor, intent);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }

    static {
        // Created in the static initializer, so the flags exist before any instance or a
        // startServiceSafely call touches them.
        launcherState = new LauncherState();
        launcherState.created = new AtomicBoolean(false);
        launcherState.shouldBeStopped = new AtomicBoolean(false);
    }
}
