/*
 * Handles taps on a DictionaryPopup's download snackbar, with action picking the branch. Action 0
 * dismisses the snackbar, sets the popup's shared userCancelled flag and removes the popup's
 * download from DownloadManager. Any other action first runs a storage check and shows an
 * out-of-storage dialog if it fails. Otherwise it dismisses the snackbar, requests the dictionary
 * source, clears userCancelled and logs the tap.
 */
package unnamed;

import com.solvirel.app.download.OutOfStorageUtils;

import android.app.DownloadManager;
import android.view.View;

import com.solvirel.app.reader0.R;

import java.util.HashMap;

public final class DownloadClickListener implements View.OnClickListener {
    public final int action;
    public final DictionaryPopup host;

    /**
     * action 0 means cancel and every other value means start a download. The popup is shared, not
     * copied, so both branches change its state directly.
     */
    public DownloadClickListener(DictionaryPopup dictionaryPopup, int action) {
        this.action = action;
        this.host = dictionaryPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DictionaryPopup dictionaryPopup = this.host;
                dictionaryPopup.dismissSnackbar();
                // The cancel flag is set on the popup before DownloadManager is asked to remove
                // the entry named by the popup's downloadId.
                dictionaryPopup.userCancelled = true;
                ((DownloadManager) dictionaryPopup.activity.getSystemService("download")).remove(dictionaryPopup.downloadId);
                return;
            default:
                DictionaryPopup dictionaryPopup2 = this.host;
                // The check receives the popup's lastShownTime and 0. When it fails, the snackbar
                // stays open, no request is sent and userCancelled is not changed.
                if (!OutOfStorageUtils.checkEnoughStorage(dictionaryPopup2.lastShownTime, 0)) {
                    dictionaryPopup2.storageHelper.showOutOfStorageDialog(dictionaryPopup2.activity, dictionaryPopup2.activity.getString(R.string.out_of_storage_action_dictionary));
                    return;
                }
                dictionaryPopup2.dismissSnackbar();
                // The request goes to the app/dictionary endpoint and expects a FileSource, and
                // its result goes to a DictionaryPopupCallback built with this popup and variant
                // 1.
                ApiUtils.get(new ApiRequest2("app/dictionary", FileSource.class, false)).execute(new DictionaryPopupCallback(dictionaryPopup2, 1));
                // Cleared after the request is queued, which undoes any earlier cancel made
                // through action 0.
                dictionaryPopup2.userCancelled = false;
                Analytics analytics = dictionaryPopup2.analyticsLogger;
                // The event carries one parameter, reader_version set to "1.0".
                HashMap map = AppHelpers3.createParamsMap("reader_version", "1.0");
                analytics.getClass();
                analytics.log("DICTIONARY_DOWNLOAD_TAPPED", map, false);
                return;
        }
    }
}
