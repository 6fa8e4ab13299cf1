/*
 * Runs one Room write step for a list of followed items, users, shelves or tags, and the mode
 * picks the step. Each instance is a function over an SQLite connection and is handed to
 * DBUtil.performBlocking. Mode 1 syncs followed items in two parts: it deletes rows whose server
 * id is not in the list, then inserts the list through a mode 2 instance.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FollowedItemsUpdater implements Function1 {
    public final ArrayList items;
    public final int mode;
    public final RoomRelationLoader owner;

    public FollowedItemsUpdater(RoomRelationLoader roomRelationLoader, ArrayList arrayList, int i) {
        this.mode = i;
        this.owner = roomRelationLoader;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        ArrayList arrayList = this.items;
        RoomRelationLoader roomRelationLoader = this.owner;
        SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
        // Modes 2 and 3 do the same insert. Any mode above 4 loads tags.
        switch (i) {
            case 0:
                sqlDatabase.getClass();
                roomRelationLoader.userLoader.load(sqlDatabase, arrayList);
                return Unit.INSTANCE;
            case 1:
                sqlDatabase.getClass();
                // Collects the server ids in list order, presized to the item count.
                ArrayList arrayList2 = new ArrayList(IterableUtils.sizeOrDefault(arrayList, 10));
                for (DataFollowedItem item : (ArrayList<DataFollowedItem>) arrayList) {
                    arrayList2.add(Integer.valueOf(item.getServerId()));
                }
                roomRelationLoader.getClass();
                RoomDatabase taskExecutor = (RoomDatabase) roomRelationLoader.database;
                StringBuilder builder = new StringBuilder("DELETE FROM FollowedItems WHERE server_Id NOT IN (");
                // Adds one placeholder per id, so ids 5 and 9 give NOT IN (?,?) with 5 and 9 bound
                // in that order.
                StringUtil.appendPlaceholders(builder, arrayList2.size());
                builder.append(")");
                String sb = builder.toString();
                DBUtil.performBlocking(taskExecutor, false, true, new BindIntegerListStatement(0, sb, arrayList2));
                // The insert runs as a separate blocking write, each write in its own transaction,
                // so the delete finishes before the insert begins.
                DBUtil.performBlocking(taskExecutor, false, true, new FollowedItemsUpdater(roomRelationLoader, arrayList, 2));
                return Unit.INSTANCE;
            case 2:
                sqlDatabase.getClass();
                roomRelationLoader.followedItemAdapter.insert(sqlDatabase, arrayList);
                return Unit.INSTANCE;
            case 3:
                sqlDatabase.getClass();
                roomRelationLoader.followedItemAdapter.insert(sqlDatabase, arrayList);
                return Unit.INSTANCE;
            case 4:
                sqlDatabase.getClass();
                roomRelationLoader.shelfLoader.load(sqlDatabase, arrayList);
                return Unit.INSTANCE;
            default:
                sqlDatabase.getClass();
                roomRelationLoader.tagLoader.load(sqlDatabase, arrayList);
                return Unit.INSTANCE;
        }
    }
}
