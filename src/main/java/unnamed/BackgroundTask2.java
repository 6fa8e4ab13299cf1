package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;

import com.caverock.androidsvg.SVGImageView;
import com.fullstory.FS;
import com.iterable.iterableapi.IterableFirebaseMessagingService;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.data.download.DownloadService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask whose work depends on mode: 0 downloads for a DownloadService, 1 registers or disables
 * a push token, 2 parses an SVG for an SVGImageView, and any other value runs the version-update
 * check. onPostExecute switches on the same mode. Modes 1 (Iterable push registration) and 2 (AndroidSVG)
 * were moved to the library twins IterablePushRegistration and SVGImageViewLoadTask.
 */
public final class BackgroundTask2 extends AsyncTask {
    public final int mode;
    // what the task works on; its type depends on mode
    public Object target;

    public BackgroundTask2(DownloadService downloadService) {
        this.mode = 0;
        // Held weakly so a queued task does not keep the service alive. Every use re-checks get()
        // and skips the work once the service is gone.
        target = new WeakReference<>(downloadService);
    }

    @Override
    public final Object doInBackground(Object[] objArgs) {
        switch (this.mode) {
            case 0: {
                Intent[] intentArr = (Intent[]) objArgs;
                Reference weakReference = (WeakReference) this.target;
                Intent intent = intentArr[0];
                // A parcelled file request ("ARG_FILE_REQUEST") is sent by no file (its handling
                // stands in BackgroundTask2UnbuiltCases.downloadFileRequest); a docId of 0 means the
                // extra was absent.
                int docId = intent.getIntExtra("ARG_DOC_ID", 0);
                boolean storeToDevice = intent.getBooleanExtra("ARG_STORE_TO_DEVICE", false);
                // Returning TRUE lets onPostExecute schedule the offline restart.
                if (docId <= 0) {
                    Logger.logFatalTagged("DownloadService", "invalid doc id (<=0) passed through intent to download service");
                    return Boolean.TRUE;
                }
                // Stays true when there is no request object, so an offline result on that path
                // always leads to the delayed restart.
                boolean waitForConnection = true;
                if (weakReference.get() != null) {
                    DownloadService downloadService = (DownloadService) weakReference.get();
                    try {
                        downloadService.nonStreamingDownloader.downloadWithRetry(docId, storeToDevice, new DownloadCallback(downloadService, docId, storeToDevice));
                    } catch (ServiceException2 e) {
                        Logger.logErrorReport(e, "DownloadService", e.message);
                    }
                }
                return Boolean.valueOf(waitForConnection);
            }
            // The version-update check (the other modes, built by no file) stands word for word in
            // BackgroundTask2UnbuiltCases.
            default:
                ErrorReporter.unreachable();
                return null;
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0: {
                Boolean waitForConnection = (Boolean) obj;
                super.onPostExecute(waitForConnection);
                Reference weakReference = (WeakReference) this.target;
                // A restart is scheduled only when the result is TRUE, the service is still alive,
                // and the device is offline.
                if (weakReference.get() != null && waitForConnection.booleanValue()) {
                    DownloadService downloadService = (DownloadService) weakReference.get();
                    if (!NetworkState.isOnline()) {
                        // started is cleared before the restart is posted 15000 ms later on a
                        // Handler for the thread running onPostExecute.
                        downloadService.started = false;
                        new Handler().postDelayed(new DispatchRunnable5(6, downloadService), 15000L);
                    }
                }
                return;
            }

            // Mode 3 (built by no file) stands word for word in BackgroundTask2UnbuiltCases.
            // Modes 1 and any value other than 0, 2 or 3 get no extra handling. Mode 3 expects
            // target to be a HomeContentTypeStore.
            default:
                super.onPostExecute(obj);
                return;
        }
    }


}
