/*
 * Runs one of three fixed SQL statements on the SQLiteConnection passed as its single argument,
 * chosen by the query field, with firstId bound to parameter 1 and secondId to parameter 2. Query
 * 0 reads one matching non-deleted DocCollectionListing row, or null. Query 1 deletes
 * ReadingHistory rows, and every other value deletes BlockedUsers rows. Each statement is closed
 * whether it completes or throws, and any Throwable leaves invoke as it was thrown via
 * rethrowUnchecked.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import androidx.sqlite.SQLiteStatement;

import androidx.room.util.SQLiteStatementUtil;

import com.solvirel.dataia.room.model.DocCollectionListing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionQueryRunner implements Function1 {
    public final int query;
    public final int firstId;
    public final int secondId;

    /**
     * The argument order differs from the field order: the selector comes last, after the two ids.
     */
    public CollectionQueryRunner(int firstId, int secondId, int query) {
        this.query = query;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            int query = this.query;
            int secondId = this.secondId;
            int firstId = this.firstId;
            // Any query value other than 0 and 1, including negatives, reaches the BlockedUsers
            // delete.
            switch (query) {
                case 0: {
                    SQLiteConnection database = (SQLiteConnection) connection;
                    database.getClass();
                    SQLiteStatement statement = database.prepare("SELECT * FROM DocCollectionListings WHERE doc_id=(?) AND collection_id=(?) AND deleted=0");
                    try {
                        statement.bindLong(1, (long) firstId);
                        statement.bindLong(2, (long) secondId);
                        // Columns are found by name, so a missing column throws here rather than
                        // reading the wrong index.
                        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                        int collectionIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "collection_id");
                        int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                        int docIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doc_id");
                        // step() is called once, so with several matching rows only the first
                        // becomes a DocCollectionListing, and no row yields null. Each column is
                        // null-checked, and the three Integer fields are narrowed from getLong
                        // with an int cast.
                        Object docCollectionListing = statement.step() ? new DocCollectionListing((Long) (statement.isNull(idColumn) ? null : Long.valueOf(statement.getLong(idColumn))), (Integer) (statement.isNull(collectionIdColumn) ? null : Integer.valueOf((int) statement.getLong(collectionIdColumn))), (Integer) (statement.isNull(deletedColumn) ? null : Integer.valueOf((int) statement.getLong(deletedColumn))), (Integer) (statement.isNull(docIdColumn) ? null : Integer.valueOf((int) statement.getLong(docIdColumn)))) : null;
                        statement.close();
                        return docCollectionListing;
                    } catch (Throwable t) {
                        statement.close();
                        throw t;
                    }
                }
                case 1: {
                    SQLiteConnection database = (SQLiteConnection) connection;
                    database.getClass();
                    SQLiteStatement statement = database.prepare("DELETE FROM ReadingHistory WHERE doc_id=(?) AND reference=(?)");
                    try {
                        statement.bindLong(1, (long) firstId);
                        statement.bindLong(2, (long) secondId);
                        // A single step() runs the DELETE and no row count is read, so zero
                        // matching rows still returns Unit.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    SQLiteConnection database = (SQLiteConnection) connection;
                    database.getClass();
                    SQLiteStatement statement = database.prepare("DELETE FROM BlockedUsers WHERE blocking_user_id=(?) AND blocked_user_id=(?)");
                    try {
                        statement.bindLong(1, (long) firstId);
                        statement.bindLong(2, (long) secondId);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The cast to T is erased at runtime, so t is thrown unchanged even when it is a checked
     * exception. The RuntimeException return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
