/*
 * A closeable SQL database interface covering transactions, compiled statements, raw execution,
 * Cursor queries, updates and open, read-only and write-ahead-logging status checks.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {
    void beginTransaction();

    void checkpoint();

    ProtocolWriter compileStatement(String sql);

    void discardChanges();

    void endTransaction();

    void execBind(Object[] bindArgs);

    void execSql(String sql);

    boolean inTransaction();

    boolean isOpen();

    boolean isReadOnly();

    boolean isWriteAheadLogging();

    Cursor query(MultiAdapter multiAdapter);

    void release();

    void setTransactionSuccessful();

    int update(ContentValues contentValues, Object[] whereArgs);
}
