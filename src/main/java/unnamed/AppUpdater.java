package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;
import com.solvirel.app.update.UpdateProgressDialogFragment;

/**
 * Downloads the app update of a non-store build. The download id is kept where DownloadReceiver
 * looks for it ("app_update_download_id" in "solvirel_download"), which starts the installer once
 * the download completes.
 */
public final class AppUpdater {
    private static final AppUpdater INSTANCE = new AppUpdater();

    private AppUpdater() {
    }

    public static AppUpdater getInstance() {
        return INSTANCE;
    }

    /**
     * Enqueues the download of the update at url. With showProgress and a host activity, the
     * host shows the download's progress dialog (UpdateProgressDialogFragment) until it ends.
     */
    public final long startDownload(String url, boolean showProgress, FragmentActivity host) {
        Context context = SolvirelApp.instance;
        String apkMimeType = "application/vnd.android.package-archive";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(context.getString(R.string.UpdateDownloading));
        request.setMimeType(apkMimeType);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, null, URLUtil.guessFileName(url, null, apkMimeType));
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);
        Logger.logInfo("app update download id = " + downloadId);
        context.getSharedPreferences("solvirel_download", Context.MODE_PRIVATE).edit().putLong("app_update_download_id", downloadId).apply();
        if (showProgress && host != null && !host.isFinishing()) {
            UpdateProgressDialogFragment dialog = new UpdateProgressDialogFragment();
            Bundle args = new Bundle();
            args.putLong("id", downloadId);
            dialog.setArguments(args);
            dialog.show(host.getSupportFragmentManager(), "UpdateProgressDialogFragment");
        }
        return downloadId;
    }

    public final long downloadUpdate(String url, boolean showProgress, FragmentActivity host) {
        return startDownload(url, showProgress, host);
    }
}
