package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * Library twin, left out of the build: Google Play services measurement (Firebase Analytics) store,
 * resetting elapsed times in its raw_events table.
 * Moved word for word out of the merged switch class TaskRunner2 (kind 25); no app file constructs this kind.
 */
public final class MeasurementStoreRunnable implements Runnable {
   public final int kind;
   public Object target;

   public MeasurementStoreRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 25: {
         MeasurementStore store = (MeasurementStore)this.target;

         try {
            SQLiteDatabase database = store.getDatabase();
            ContentValues values = new ContentValues();
            values.put("elapsed_time", Long.valueOf(0L));
            // A null where clause updates every row in raw_events.
            database.update("raw_events", values, (String)null, (String[])null);
         } catch (SQLiteException exception) {
            MeasurementLog log = ((AppMeasurementImpl)store.host).log;
            AppMeasurementImpl.checkInitialized(log);
            log.error.report(exception, "Failed to remove elapsed times from raw events table");
         }
         break;
      }
      // The other kinds stay in TaskRunner2.
      default:
         break;
      }
   }
}
