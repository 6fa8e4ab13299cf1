/*
 * Reopens the dictionary database, closing any open handle first, then posts the optional
 * completion task to the main thread.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteClosable;

public final class CloseAndNotifyRunnable implements UnitTask {
    public final Context context;
    public final RunnableTask2 onDone;
    public final DictionaryDatabase state;

    public CloseAndNotifyRunnable(DictionaryDatabase dictionaryDatabase, Context context, RunnableTask2 runnableTask2) {
        this.state = dictionaryDatabase;
        this.context = context;
        this.onDone = runnableTask2;
    }

    @Override
    public final void run() {
        DictionaryDatabase dictionaryDatabase = this.state;
        SQLiteClosable closable = dictionaryDatabase.database;
        if (closable != null) {
            closable.close();
            // The field is cleared so it holds no closed handle while openDatabase runs.
            dictionaryDatabase.database = null;
        }

        dictionaryDatabase.openDatabase(this.context);
        RunnableTask2 onDone = this.onDone;
        // The callback is optional, and when it is null nothing is posted.
        if (onDone != null) {
            MainThreadPoster.post(onDone);
        }

    }
}
