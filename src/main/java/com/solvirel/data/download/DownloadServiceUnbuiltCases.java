package com.solvirel.data.download;

import android.content.Intent;

import com.solvirel.app.SolvirelApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DownloadEvent;
import unnamed.DownloadRequest;
import unnamed.DownloadRequestEvent;
import unnamed.Logger;

// Unbuilt cases (kept out like a twin): members of DownloadService that no file calls or feeds, moved word for
// word: startDownload (its only builder of an "ARG_FILE_REQUEST" intent; no file calls it), and the two event-bus
// handlers (DownloadRequestEvent is in no file and no file posts it; unnamed.DownloadEvent, a module list's
// outcome, has no request), which only read a flag and ask downloadManager for its class, with the bus
// registration and unregistration they need (a registered object without @Subscribe methods makes EventBus throw).
public class DownloadServiceUnbuiltCases {
    private static final String TAG = "DownloadService";

    public static void startServiceSafely(SolvirelApp app, Intent intent) {
    }

    public static void startDownload(SolvirelApp solvirelApp, DownloadRequest downloadRequest) {
        Logger.logInfoWithTag(TAG, "launchDownloadService with FileDownloadRequest - doc " + downloadRequest.docId);
        Intent service = new Intent(solvirelApp, DownloadService.class);
        service.putExtra("ARG_FILE_REQUEST", downloadRequest);
        startServiceSafely(solvirelApp, service);
    }

    public final void onCreate() {
        EventBus.getDefault().register(this);
    }

    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DownloadEvent event) {
        final boolean storeToDevice = event.request.storeToDevice;
        if (!connectivityChecker.isConnected()) {
            if (storeToDevice) {
                downloadManager.getClass();
            } else {
                downloadManager.getClass();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DownloadRequestEvent event) {
        final boolean storeToDevice = event.request.storeToDevice;
        if (!connectivityChecker.isConnected()) {
            if (storeToDevice) {
                downloadManager.getClass();
            } else {
                downloadManager.getClass();
            }
        }
    }
}
