package unnamed;

import android.app.DownloadManager;
import android.net.Uri;

import com.google.android.material.snackbar.Snackbar;
import com.solvirel.app.reader0.R;

import java.io.File;

/**
 * The dictionary popup's answers to the "app/dictionary" file request (a FileSource: the file's
 * address and size). Kind 0 (the download prompt) keeps the size, which the download tap checks
 * free storage against (DictionaryPopup.lastShownTime); kind 1 (the download tap) starts the
 * system download into the dictionary's database file and tracks it (the id is saved under
 * "dictionary_download_id", as DictionaryPopup.create resumes it). A failed download request
 * offers retry, as a failed download does.
 */
public final class DictionaryPopupCallback extends ResultCallback {
    public final DictionaryPopup popup;
    public final int kind;

    public DictionaryPopupCallback(DictionaryPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        FileSource source = (FileSource) result;
        DictionaryPopup popup = this.popup;
        if (this.kind == 0) {
            popup.lastShownTime = source.getFilesize();
            return;
        }
        File file = DictionaryDatabase.getDatabaseFile(popup.activity);
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory()) {
            folder.mkdirs();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(source.getUrl()))
                .setDestinationUri(Uri.fromFile(file));
        long downloadId = ((DownloadManager) popup.activity.getSystemService("download")).enqueue(request);
        popup.prefs.preferences.edit().putLong("dictionary_download_id", downloadId).apply();
        popup.updatePolling(downloadId);
    }

    @Override
    public final void onFailure(FailureInformation info) {
        Logger.log("DictionaryPopup", "Dictionary file request failed: " + info);
        if (this.kind == 0) {
            return;
        }
        DictionaryPopup popup = this.popup;
        popup.dismissSnackbar();
        popup.snackbar = AccessibleSnackbar.make(popup.container, popup.activity.getString(R.string.download_interrupted), Snackbar.LENGTH_INDEFINITE);
        popup.snackbar.setActionFromResource(R.string.retry, new DownloadClickListener(popup, 1));
        popup.snackbar.show();
    }
}
