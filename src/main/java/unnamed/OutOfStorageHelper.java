/*
 * Offers static helpers for low storage: checking free internal space before a download, spotting
 * an out-of-space IOException by its message, and showing the out-of-storage dialog.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.download.OutOfStorageUtils;
import com.solvirel.app.reader0.R;

import java.io.IOException;
import java.util.Locale;

public final class OutOfStorageHelper {
   /**
    * Returns false when downloadSize exceeds the available internal bytes, and posts an
    * OutOfStorageEvent only when eventId is positive. Otherwise it returns true, so a size exactly
    * equal to the free space passes.
    */
   public static boolean checkStorageForDownload(int eventId, long downloadSize) {
      // 1.048576E06 is 1024 times 1024, so free space is logged as rounded MiB. The size on the
      // next line uses integer division and truncates, so 1,572,864 bytes logs as 1.
      Logger.logVerbose("OutOfStorageUtils", "free space on device (MB) : " + Math.round(ResultUtils.availableInternalBytes() / 1.048576E06));
      Logger.logVerbose("OutOfStorageUtils", "download file size (MB) : " + downloadSize / 1048576L);
      if(downloadSize > ResultUtils.availableInternalBytes()) {
         Logger.logWarningWithTag("OutOfStorageUtils", "attempting to download file without enough storage to complete the download");
         if(eventId > 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new OutOfStorageEvent(eventId));
         }

         return false;
      } else {
         Logger.logVerbose("OutOfStorageUtils", "sufficient storage space to download file");
         return true;
      }
   }

   public static boolean isOutOfSpace(IOException e) {
      // String.valueOf turns a null message into the text null rather than throwing. Upper-casing
      // in a fixed locale makes the match case-insensitive.
      return String.valueOf(e.getMessage()).toUpperCase(Locale.US).contains("ENOSPC");
   }

   public static void showOutOfStorageDialog(FragmentActivity activity, String totalSize) {
      String message = activity.getString(R.string.out_of_storage_dialog_message, totalSize);
      DialogBuilder dialog = new DialogBuilder(24);
      dialog.setTitleId(R.string.out_of_storage_dialog_title);
      dialog.setMessageString(message);
      dialog.setPositiveMessageId(R.string.out_of_storage_dialog_cta);
      dialog.setNegativeMessageId(R.string.Cancel);
      // The dialog gets the listener class rather than an instance, so its button handling is
      // routed to StorageDialogListener.
      dialog.setReceiverClassName(OutOfStorageUtils.StorageDialogListener.class);
      dialog.show(activity.getSupportFragmentManager(), "OutOfStorageUtils");
      // The same formatted message is also reported after the dialog is shown.
      ErrorReporter.report(message);
   }
}
