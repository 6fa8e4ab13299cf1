package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvirel.app.SolvirelApp;

import org.joda.time.DateTimeUtils;

/**
 * The reader's reading time: startTime is the wall-clock time reading started (the article reader
 * sets it in onStart); stop adds the seconds read since then to the reading time the app rating
 * prompt counts ("reading_time" in "rating_logic_prefs", which RatingDialogFragmentActivity compares
 * with an hour).
 */
public final class MeasureTracker {
    public long startTime;

    public static MeasureTracker create() {
        return new MeasureTracker();
    }

    public void stop(int docId) {
        long seconds = (DateTimeUtils.currentTimeMillis() - startTime) / 1000L;
        SharedPreferences prefs = SolvirelApp.instance.getSharedPreferences("rating_logic_prefs", Context.MODE_PRIVATE);
        prefs.edit().putLong("reading_time", prefs.getLong("reading_time", 0L) + seconds).apply();
        Logger.logDebug("ReadingTime", "doc " + docId + " read for " + seconds + " s");
    }
}
