/*
 * Checks whether internal storage can hold a download, recognises out-of-space IOExceptions by
 * their message, and shows a dialog that can open the system storage settings. checkEnoughStorage
 * compares the file size with the free internal bytes. When the file does not fit and the document
 * id is positive, it also posts an OutOfStorageEvent on the default EventBus.
 * showOutOfStorageDialog registers StorageDialogListener to handle the dialog result.
 */
package com.solvirel.app.download;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import unnamed.OutOfStorageEvent;

import com.solvirel.app.ui.dialogs.DefaultFormDialog;
import unnamed.DialogListener;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Locale;

import unnamed.ErrorReporter;
import unnamed.ResultUtils;

import unnamed.Logger;

import com.solvirel.app.reader0.R;

public class OutOfStorageUtils {

    private static boolean isNoSpaceError(String errorMessage) {
        // String.valueOf turns a null message into "null", so a null message gives false instead
        // of throwing. Locale.US keeps the upper-casing independent of the device locale, so
        // "write failed: enospc" matches.
        return String.valueOf(errorMessage).toUpperCase(Locale.US).contains("ENOSPC");
    }

    public static boolean hasEnoughStorage(long fileSize) {
        // Passing id 0 means no OutOfStorageEvent is ever posted from this path.
        return checkEnoughStorage(fileSize, 0);
    }

    public static boolean checkEnoughStorage(long fileSize, int documentServerId) {
        // Dividing by 1,048,576 gives mebibytes, so 52,428,800 free bytes logs as 50.
        Logger.debug("OutOfStorageUtils", "free space on device (MB) : " + Math.round(ResultUtils.availableInternalBytes() / 1.048576E06));
        Logger.debug("OutOfStorageUtils", "download file size (MB) : " + fileSize / 1048576L);

        // A size exactly equal to the free bytes counts as enough. Free space is read again here,
        // so it can differ from the logged value.
        if (fileSize > ResultUtils.availableInternalBytes()) {
            Logger.warn("OutOfStorageUtils", "attempting to download file without enough storage to complete the download");
            // Ids of zero or below skip the event, which is how hasEnoughStorage stays silent.
            if (documentServerId > 0) {
                EventBus.getDefault().post(new OutOfStorageEvent(documentServerId));
            }
            return false;
        } else {
            Logger.debug("OutOfStorageUtils", "sufficient storage space to download file");
            return true;
        }
    }

    public static boolean isOutOfStorageError(IOException e) {
        return isNoSpaceError(e.getMessage());
    }

    public void showOutOfStorageDialog(FragmentActivity activity, String appName) {
        final String message = activity.getString(R.string.not_enough_storage, appName);
        new DefaultFormDialog.Builder()
                .setTitleResource(R.string.not_enough_storage_title)
                .setMessage(message)
                .setPositiveButton(R.string.not_enough_storage_settings_button)
                .setNegativeButton(R.string.cancel)
                .setReceiver(StorageDialogListener.class)
                .show(activity.getSupportFragmentManager(), "OutOfStorageUtils");
        // The message text is reported once each time the dialog is shown.
        ErrorReporter.report(message);
    }

    public static class StorageDialogListener implements DialogListener {
        @Override
        public void onDialogResult(int which, Bundle arguments, FragmentActivity activity) {
            // Result 801 opens the internal storage settings; any other result just lets the
            // dialog close.
            if (which == 801) {
                Intent storageSettingsIntent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                activity.startActivity(storageSettingsIntent);
            }
        }
    }
}
