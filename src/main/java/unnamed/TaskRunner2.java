/*
 * Runnable whose integer kind picks one action on a target object: focusing a note's text field,
 * rethrowing a wrapped exception, scrolling a rating screen to its bottom, reloading a controller,
 * polling a download for an update dialog, or running a wrapped task. Each branch casts target to
 * its own type, so a mismatched pair fails with ClassCastException at run time. A kind with no
 * branch does nothing.
 */
package unnamed;

import android.app.DownloadManager;
import android.database.Cursor;


import com.solvirel.app.ratings_reviews.RatingAndReviewActivity;
import com.solvirel.app.update.UpdateProgressDialogFragment;
import com.solvirel.app.viewer.NoteActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of many unrelated actions, chosen by kind. The target is cast to whatever type that
 * kind expects, so kind and target must always be paired correctly. Kinds 1, 9, 10, 11, 13, 16, 18, 20-24,
 * 25 and 27 (library code) were moved to library twins: MotionLayoutRunnable, SendLogActivityRunnable,
 * SntpServiceImpl, StaggeredGridLayoutManagerRunnable, ToolbarActionBarMenuRunnable, ViewDragHelperIdleRunnable,
 * ViewPagerScrollRunnable, GoogleApiManager, MeasurementStoreRunnable, TimeoutFuture.
 * The kinds no file builds (0, 8, 12, 14, 17, 26, 28 and the default branch, with the two constructors
 * for kinds 12 and 29) stand in TaskRunner2UnbuiltCases, with kind 7 (built only by
 * PageActionClickListener's mode 12, which no file builds). Kind 3 (Datadog dd-trace's monitor loop
 * of its AsyncTraceWriter) stands in the library twin TaskRunner2LibraryCases.
 */
public final class TaskRunner2 implements Runnable {
   public final int kind;
   /**
    * Not final, unlike kind, so it can be reassigned after construction; each branch reads it only
    * when run executes.
    */
   public Object target;

   public TaskRunner2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      // Makes the note's text field take focus on touch.
      case 2:
         ((NoteActivity)this.target).contentEditText.setFocusableInTouchMode(true);
         break;
      case 4:
         // Wrapping in an unchecked exception lets a checked Exception escape run, whose signature
         // declares none.
         throw new RuntimeException((Exception)this.target);
      // 130 is View.FOCUS_DOWN, so the scroll view jumps to its bottom.
      case 5:
         ((RatingAndReviewActivity)this.target).scrollView.fullScroll(130);
         break;
      case 6: {
         ReloadController controller = (ReloadController)this.target;
         controller.reload();
         // The follow-up ReloadTask is posted to the main thread only for a logged-in user;
         // otherwise the reload runs alone.
         if (UserManager2.instance.isLoggedIn()) {
            MainThreadPoster.post(new ReloadTask(controller, 0));
         }
         break;
      }
      case 15: {
         Logger.logVerbose("UpdateUtils", "refreshing dialog");
         DownloadManager.Query query = new DownloadManager.Query();
         UpdateProgressDialogFragment fragment = (UpdateProgressDialogFragment)this.target;
         query.setFilterById(fragment.downloadId);
         if (fragment.downloadManager == null) {
            // The manager is fetched once through the "download" system service and cached on the
            // fragment, so later polls reuse it.
            fragment.downloadManager = (DownloadManager)fragment.app.getSystemService("download");
         }

         // Try-with-resources closes the cursor even when a column read throws.
         try (Cursor cursor = fragment.downloadManager.query(query)) {
            // An empty cursor, such as for an unknown download id, skips every update.
            if (cursor.moveToFirst()) {
               int status = cursor.getInt(cursor.getColumnIndex("status"));
               // In DownloadManager, status 2 is running and 4 is paused.
               Logger.logVerbose("UpdateUtils", new StringBuilder("download status update, download running = ").append(status == 2).append(". paused = ").append(status == 4).toString());
               // Status 8 is successful and 16 is failed; either one dismisses the dialog, but the
               // rest of this poll still runs.
               if (8 == status || 16 == status) {
                  fragment.shouldFinish = true;
                  fragment.dismiss();
               }

               if (4 == status) {
                  int reason = cursor.getInt(cursor.getColumnIndex("reason"));
                  String reasonName;
                  // Maps DownloadManager reason codes to names; any code not listed logs as
                  // PAUSED_UNKNOWN.
                  switch(reason) {
                  case 1:
                     reasonName = "PAUSED_WAITING_TO_RETRY";
                     break;
                  case 2:
                     reasonName = "PAUSED_WAITING_FOR_NETWORK";
                     break;
                  case 3:
                     reasonName = "PAUSED_QUEUED_FOR_WIFI";
                     break;
                  case 1001:
                     reasonName = "ERROR_FILE_ERROR";
                     break;
                  case 1002:
                     reasonName = "ERROR_UNHANDLED_HTTP_CODE";
                     break;
                  case 1004:
                     reasonName = "ERROR_HTTP_DATA_ERROR";
                     break;
                  case 1005:
                     reasonName = "ERROR_TOO_MANY_REDIRECTS";
                     break;
                  case 1006:
                     reasonName = "ERROR_INSUFFICIENT_SPACE";
                     break;
                  case 1007:
                     reasonName = "ERROR_DEVICE_NOT_FOUND";
                     break;
                  case 1008:
                     reasonName = "ERROR_CANNOT_RESUME";
                     break;
                  case 1009:
                     reasonName = "ERROR_FILE_ALREADY_EXISTS";
                     break;
                  default:
                     reasonName = "PAUSED_UNKNOWN";
                     break;
                  }

                  // The ready flag limits the pause error to one log across polls, since nothing
                  // here clears it.
                  if (!fragment.ready) {
                     Logger.logError("UpdateUtils", "Download paused: ".concat(reasonName));
                     fragment.ready = true;
                  }
               }

               // A negative value means the total size is still unknown, so it is read from the
               // row and read again on the next poll while it stays negative.
               if (fragment.progressValue < 0L) {
                  fragment.progressValue = cursor.getLong(cursor.getColumnIndex("total_size"));
               }

               // A zero or still-negative total skips the update, which avoids dividing by zero.
               // For example, 2,500,000 of 10,000,000 bytes gives 25 percent, and a negative
               // result is clamped to 0.
               if (fragment.progressValue > 0L) {
                  long bytesSoFar = cursor.getLong(cursor.getColumnIndex("bytes_so_far"));
                  Logger.logVerbose("UpdateUtils", bytesSoFar + "/" + fragment.progressValue);
                  int percent = (int)(bytesSoFar * 100L / fragment.progressValue);
                  int progress = percent >= 0 ? percent : 0;
                  // The percentage is posted to the main thread with this runner.
                  MainThreadPoster.post(new ProgressUpdateTask(this, progress));
               }
            }
         }
         break;
      }
      // Runs the wrapped task directly on the current thread.
      case 19:
         ((RunnableTask2)this.target).run();
         break;
      }

   }
}
