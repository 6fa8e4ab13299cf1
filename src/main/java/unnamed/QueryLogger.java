package unnamed;

import androidx.room.RoomDatabase;

import com.solvirel.app.features.DevSettings;

import java.util.List;

public final class QueryLogger implements RoomDatabase.QueryCallback {
    public final RoomDocumentStore holder;

    public QueryLogger(RoomDocumentStore roomDocumentStore) {
        this.holder = roomDocumentStore;
    }

    @Override
    public final void onQuery(String str, List list) {
        // getClass throws NullPointerException for a null query or argument list before any
        // logging.
        str.getClass();
        list.getClass();
        DevSettings.Features instance = DevSettings.Features.INSTANCE;
        // Logs only while the Room query logging dev setting is on.
        if (instance.getLogRoomQueries().isOn()) {
            Logger logger = this.holder.getLogger();
            String concat = "SQL Query: " + str + " SQL Args: " + list;
            logger.getClass();
            Logger.logDebugWithTag("RoomDatabase", concat);
        }
    }
}
