/*
 * Holds what is needed to update foreground work: the given progress updater and executor, plus
 * the work spec access taken from the database.
 */
package unnamed;

import androidx.work.ProgressUpdater;
import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater {
   public final MainThreadExecutor foregroundController;
   public final ProgressUpdater progressUpdater;
   public final WorkSpecQuery workSpecDao;

   public WorkForegroundUpdater(WorkDatabase database, ProgressUpdater progressUpdater, MainThreadExecutor foregroundController) {
      this.progressUpdater = progressUpdater;
      this.foregroundController = foregroundController;
      // Taken once at construction through database.w() and kept for the object's lifetime.
      this.workSpecDao = database.w();
   }

   static {
      // Runs once when the class initializes; the returned tag is not stored.
      WorkLogger.tagWithPrefix("WMFgUpdater");
   }
}
