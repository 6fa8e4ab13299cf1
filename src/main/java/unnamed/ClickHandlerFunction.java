/*
 * Wraps a relation loader as a Function1 callback. Each call receives a LongSparseArray of keys
 * and forwards it, with the stored SQLite connection, to one loader method chosen by kind: 0 calls
 * loadUsers and any other value calls loadTrustedSourceCitations. The result is always
 * Unit.INSTANCE.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 over a LongSparseArray of keys. kind picks which relation is loaded from the database.
 */
public final class ClickHandlerFunction implements Function1 {
    public final int kind;
    public final RoomRelationLoader loader;
    public final SQLiteConnection database;

    public ClickHandlerFunction(RoomRelationLoader loader, SQLiteConnection database, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.database = database;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RoomRelationLoader roomRelationLoader = this.loader;
        SQLiteConnection sqlDatabase = this.database;
        // The argument is cast without a check, so an argument of any other type throws
        // ClassCastException here.
        LongSparseArray keys = (LongSparseArray) obj;
        switch (this.kind) {
            case 0:
                roomRelationLoader.loadUsers(sqlDatabase, keys);
                break;
            default:
                roomRelationLoader.loadTrustedSourceCitations(sqlDatabase, keys);
                break;
        }
        return Unit.INSTANCE;
    }
}
