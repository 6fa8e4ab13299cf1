/*
 * Room query callback that writes each SQL statement and its bind arguments at debug level under
 * the tag "RoomDatabase". It logs only while the dev setting for logging Room queries is on.
 */
package unnamed;

import androidx.room.RoomDatabase;

import com.solvirel.app.features.DevSettings;

import java.util.List;

public final class QueryLogger implements RoomDatabase.QueryCallback {
    public final RoomDocumentStore documentStore;

    public QueryLogger(RoomDocumentStore roomDocumentStore) {
        this.documentStore = roomDocumentStore;
    }

    @Override
    public final void onQuery(String sqlQuery, List bindArgs) {
        // A null query or argument list throws NullPointerException even when logging is off,
        // because these checks run before the setting is read.
        sqlQuery.getClass();
        bindArgs.getClass();
        DevSettings.Features instance = DevSettings.Features.INSTANCE;
        if (instance.getLogRoomQueries().isOn()) {
            Logger logger = this.documentStore.getLogger();
            String concat = "SQL Query: " + sqlQuery + " SQL Args: " + bindArgs;
            logger.getClass();
            Logger.logDebugWithTag("RoomDatabase", concat);
        }
    }
}
