/*
 * Builds, hooks up and checks the seamless_sync_events schema for Room from one list, COLUMNS.
 * That list feeds both the CREATE statement and the expected table used in validation, so the two
 * cannot drift apart. The identity hash comes from that statement, so any column change also
 * changes the hash stored in room_master_table. Room calls createAllTables on a new file and
 * onOpen on each open, and uses onValidateSchema to compare the live table.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.solvirel.data.seamlesssync.db.SeamlessSyncDatabase
import java.security.MessageDigest

/**
 * Opens SeamlessSyncDatabase (SeamlessSyncDatabase_Impl.createOpenDelegate): its one table,
 * seamless_sync_events, with the columns the DAO reads and writes (SeamlessSyncEventRoomEntity:
 * only reflow_page may be null; id is the row id SQLite assigns). The database declares no
 * migrations, so its schema is version 1; the identity hash is the MD5 of the CREATE statement,
 * as RoomDbOpenDelegate does for the app database.
 */
class SeamlessSyncOpenDelegate(private val database: SeamlessSyncDatabase) :
    RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        // The table is created first, then the master table that records the hash identifying this
        // schema.
        connection.execSQL(CREATE_SQL)
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row at id 42, so running this again still leaves one
        // hash.
        val statement = connection.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)")
        try {
            statement.bindText(1, IDENTITY_HASH)
            statement.step()
        } finally {
            statement.close()
        }
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `seamless_sync_events`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Ties Room's invalidation tracker to the opened connection so observers hear of writes to the
     * table.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columns = LinkedHashMap<String, TableInfo.Column>()
        for ((name, type, notNull) in COLUMNS) {
            // Only id gets primary key position 1 and every other column gets 0, matching the
            // PRIMARY KEY that CREATE_SQL puts on id alone.
            columns[name] = TableInfo.Column(name, type, notNull, if (name == "id") 1 else 0)
        }
        // No foreign keys or indices are expected, so an index on the live table makes the check
        // fail.
        val expected = TableInfo("seamless_sync_events", columns, HashSet(), HashSet())
        val found = TableInfo.read(connection, "seamless_sync_events")
        // On a mismatch a failed result carrying both table descriptions is returned, and the
        // table is left unchanged here.
        if (expected != found) {
            return ValidationResult(false, "seamless_sync_events(SeamlessSyncEventRoomEntity).\n Expected:\n$expected\n Found:\n$found")
        }
        return ValidationResult(true, null)
    }

    companion object {
        const val VERSION = 1

        private val COLUMNS: List<Triple<String, String, Boolean>> = listOf(
            Triple("id", "INTEGER", true),
            Triple("event_type", "TEXT", true),
            Triple("occurred_at", "INTEGER", true),
            Triple("timezone", "TEXT", true),
            Triple("word_document_id", "INTEGER", true),
            Triple("api_version", "INTEGER", true),
            Triple("percent_complete", "REAL", true),
            Triple("offset_type", "TEXT", true),
            Triple("offset", "INTEGER", true),
            Triple("reflow_page", "INTEGER", false),
            Triple("calendar_date", "TEXT", true),
        )

        /**
         * Must stay declared after COLUMNS, which it reads. For example, id becomes "`id` INTEGER
         * PRIMARY KEY AUTOINCREMENT NOT NULL" and reflow_page becomes just "`reflow_page`
         * INTEGER".
         */
        private val CREATE_SQL: String =
            "CREATE TABLE IF NOT EXISTS `seamless_sync_events` (" +
                COLUMNS.joinToString(", ") { (name, type, notNull) ->
                    "`$name` $type" + (if (name == "id") " PRIMARY KEY AUTOINCREMENT" else "") + (if (notNull) " NOT NULL" else "")
                } + ")"

        /**
         * Each of MD5's 16 bytes prints as two lowercase hex digits, giving 32 characters; %02x
         * pads a byte such as 0x0a to "0a".
         */
        private val IDENTITY_HASH: String = MessageDigest.getInstance("MD5")
            .digest(CREATE_SQL.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
