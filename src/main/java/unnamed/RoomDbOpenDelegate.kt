/*
 * Builds the database schema from one declarative list. RoomSchema describes each table by short
 * column specs, and the same Table objects yield both the CREATE statement run on a new file and
 * the TableInfo compared against an existing file on open. The identity hash is derived from those
 * same CREATE statements. Editing one column spec therefore changes the statement run, the value
 * checked in onValidateSchema and the hash stored in room_master_table together.
 * RoomDbOpenDelegate walks RoomSchema.tables in list order for creation, dropping and validation,
 * and shares no other state.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.solvirel.data.db.room.AbstractSolvirelRoomDb
import java.security.MessageDigest

/**
 * Opens the app's Room database (AbstractSolvirelRoomDb_Impl.createOpenDelegate): creates, drops and validates the
 * tables of schema version [RoomSchema.VERSION]. The columns are those the DAO's insert adapters (EntityAdapter) write,
 * typed as they bind them (bindLong -> INTEGER, bindText -> TEXT, bindDouble -> REAL, booleans as INTEGER); a column
 * is NOT NULL where the adapter binds it without a null check, and each table's key is the column its rows are
 * replaced by (`_id`, else the server or document id).
 */
class RoomDbOpenDelegate(private val database: AbstractSolvirelRoomDb) :
    RoomOpenDelegate(RoomSchema.VERSION, RoomSchema.identityHash, RoomSchema.identityHash) {

    /**
     * IF NOT EXISTS makes a repeated call leave existing tables and their rows alone. The master
     * table and its row are written after every listed table.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        for (table in RoomSchema.tables) connection.execSQL(table.createSql)
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row id 42 combined with OR REPLACE keeps exactly one hash row, overwritten on
        // each call.
        connection.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)").use { statement ->
            statement.bindText(1, RoomSchema.identityHash)
            statement.step()
        }
    }

    /**
     * Drops only the tables in the list, not room_master_table. A table removed from the list
     * would stay in the file.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in RoomSchema.tables) connection.execSQL("DROP TABLE IF EXISTS `${table.name}`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Hands the open connection to the invalidation tracker, which Room's createFlow relies on to
     * re-emit after writes to a watched table (see RoomDocumentStore).
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /** Each table must have the columns of the schema, with the same type affinity, nullability and key. */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Stops at the first table that differs and reports both descriptions. Tables after it are
        // not checked.
        for (table in RoomSchema.tables) {
            val expected = table.tableInfo()
            val found = TableInfo.read(connection, table.name)
            // Compares whole TableInfo values, so each column's name, type, NOT NULL flag and key
            // position must all match the file.
            if (expected != found) {
                return ValidationResult(false, "${table.name}(${table.name}).\n Expected:\n$expected\n Found:\n$found")
            }
        }
        return ValidationResult(true, null)
    }
}

/** The tables of the app's Room database at [VERSION]; see [RoomDbOpenDelegate]. */
object RoomSchema {
    /** The target of the database's last migration (DatabaseMigration 33 -> 34). */
    const val VERSION = 34

    /**
     * type is the SQL type exactly as written in the spec, such as INTEGER, TEXT or REAL. It is
     * used both in CREATE and in validation.
     */
    class Column(val name: String, val type: String, val notNull: Boolean)

    class Table(val name: String, val primaryKey: String, val columns: List<Column>) {
        /**
         * For example, table("Editions", "_id", "_id INTEGER", "server_id INTEGER !") gives CREATE
         * TABLE IF NOT EXISTS `Editions` (`_id` INTEGER, `server_id` INTEGER NOT NULL, PRIMARY
         * KEY(`_id`)). Column order follows the specs and feeds the identity hash.
         */
        val createSql: String
            get() = "CREATE TABLE IF NOT EXISTS `$name` (" +
                columns.joinToString(", ") { "`${it.name}` ${it.type}" + if (it.notNull) " NOT NULL" else "" } +
                ", PRIMARY KEY(`$primaryKey`))"

        /**
         * Marks the one primary-key column with key position 1 and every other column with 0. The
         * LinkedHashMap keeps spec order, and no foreign keys or indices are described.
         */
        fun tableInfo(): TableInfo {
            val map = LinkedHashMap<String, TableInfo.Column>()
            for (c in columns) map[c.name] = TableInfo.Column(c.name, c.type, c.notNull, if (c.name == primaryKey) 1 else 0)
            return TableInfo(name, map, HashSet(), HashSet())
        }
    }

    /**
     * Splits each spec on single spaces: part 0 is the name and part 1 the type. Any third token,
     * whatever it is, sets NOT NULL. A spec with no space throws when tables is first built.
     */
    private fun table(name: String, primaryKey: String, vararg columns: String): Table =
        Table(name, primaryKey, columns.map { spec ->
            val parts = spec.split(' ')
            Column(parts[0], parts[1], parts.size > 2)
        })

    // Column specs: "name TYPE" or "name TYPE !" (NOT NULL).
    private val blurb = arrayOf("blurb_title TEXT", "blurb_description TEXT", "blurb_header TEXT", "blurb_footer TEXT")

    /**
     * List order is the order of creation, dropping and validation, and of the statements hashed
     * below, so reordering entries changes identityHash. blurb is spread into both Collections and
     * Users, giving each the same four trailing blurb columns.
     */
    @JvmField
    val tables: List<Table> = listOf(
        table("Annotations", "_id", "_id INTEGER", "server_id INTEGER", "created_at INTEGER", "document_id INTEGER",
            "page_number INTEGER", "offset INTEGER", "end_offset INTEGER", "preview_text TEXT", "first_block TEXT",
            "type TEXT !", "deleted INTEGER", "note TEXT", "pdf_rects TEXT"),
        table("AudiobookChapter", "_id", "_id INTEGER", "audiobook_id TEXT", "chapter_number INTEGER", "part_number INTEGER",
            "runtime INTEGER", "title TEXT"),
        table("Transactions", "_id", "_id INTEGER", "endpoint_name TEXT", "response_class TEXT", "method TEXT",
            "transaction_object_class TEXT", "transaction_object_id INTEGER", "operation TEXT", "num_failures INTEGER",
            "num_conn_failures INTEGER", "params TEXT"),
        table("Reviews", "_id", "_id INTEGER", "deleted INTEGER", "document_id INTEGER", "rating INTEGER", "review_text TEXT",
            "server_id INTEGER", "positive_vote_count INTEGER", "negative_vote_count INTEGER"),
        table("Collections", "_id", "_id INTEGER", "creator_id INTEGER", "trusted_source_user_id INTEGER", "server_id INTEGER",
            "title TEXT", "description TEXT", "privacy TEXT", "document_count INTEGER", "deleted INTEGER", "doc_ids TEXT",
            "color TEXT", "created_at INTEGER", "updated_at INTEGER", "type TEXT", "analytics_id TEXT",
            "num_volumes_in_series INTEGER", "num_issues_in_series INTEGER", *blurb),
        table("Contributions", "_id", "_id INTEGER", "document_id INTEGER", "server_id INTEGER", "user_id INTEGER",
            "contribution_type TEXT"),
        table("DocCollectionListings", "_id", "_id INTEGER", "collection_id INTEGER", "deleted INTEGER", "doc_id INTEGER"),
        table("Editions", "_id", "_id INTEGER", "server_id INTEGER !", "edition_server_id INTEGER !"),
        table("ReadingHistory", "_id", "_id INTEGER", "doc_id INTEGER", "offset REAL", "timestamp INTEGER", "chapter INTEGER",
            "reference INTEGER"),
        table("Users", "_id", "_id INTEGER", "about TEXT", "collections_count INTEGER", "created_at INTEGER",
            "current_user_is_following INTEGER", "first_doc_color TEXT", "first_doc_id INTEGER", "follower_count INTEGER",
            "following_count INTEGER", "has_profile_image INTEGER", "is_verified INTEGER", "most_popular_title TEXT",
            "name TEXT", "primary_contribution_type TEXT", "contribution_counts TEXT", "profile_image_color TEXT",
            "profile_image_text TEXT", "published_count INTEGER", "readcasts_count INTEGER", "reads_count INTEGER",
            "server_id INTEGER", "unavailable INTEGER", "updated_at INTEGER", "username TEXT", *blurb),
        table("Notifications", "_id", "_id INTEGER", "analytics_id TEXT", "type TEXT", "title TEXT", "message TEXT",
            "documents TEXT", "timestamp INTEGER", "read INTEGER"),
        table("TrustedSourceCitations", "_id", "_id INTEGER", "collection_id INTEGER", "body TEXT", "url TEXT", "analytics_id TEXT"),
        table("FollowedItems", "server_id", "server_id INTEGER !", "document_type TEXT !", "latest_release_time INTEGER"),
        table("BlockedUsers", "_id", "_id INTEGER", "blocking_user_id INTEGER !", "blocked_user_id INTEGER !"),
        table("Interests", "server_id", "server_id INTEGER !", "title TEXT !", "short_title TEXT !", "is_group INTEGER !",
            "analytics_id TEXT"),
        table("DocumentEntitlements", "doc_id", "doc_id INTEGER !", "has_full_access INTEGER !", "has_preview_access INTEGER !",
            "can_sample INTEGER !", "can_subscribe_to_unlock INTEGER !", "can_subscribe_to_access_full INTEGER !",
            "can_unlock INTEGER !", "has_unlocks_pending INTEGER !", "can_upgrade_to_unlock INTEGER !", "can_unpause INTEGER !",
            "can_uncancel INTEGER !", "can_update_payment_to_unlock INTEGER !", "can_update_payment_to_access_full INTEGER !",
            "can_download INTEGER !", "can_download_with_unlock INTEGER !", "can_save INTEGER !", "can_add_to_collection INTEGER !",
            "can_add_to_collection_with_login INTEGER !", "can_annotate INTEGER !", "can_annotate_with_login INTEGER !",
            "can_transition_to_unlock INTEGER !"),
        table("OfflineAudioDrm", "doc_id", "doc_id INTEGER !", "playback_url TEXT !", "token TEXT !", "license_server_url TEXT",
            "merchant_metadata TEXT", "expire_time INTEGER !"),
    )

    /**
     * Room keeps this in room_master_table and refuses to open a database written with another one: an MD5 of the
     * schema's CREATE statements, so it changes whenever the schema does.
     */
    @JvmField
    val identityHash: String = MessageDigest.getInstance("MD5")
        .digest(tables.joinToString(";") { it.createSql }.toByteArray())
        .joinToString("") { "%02x".format(it) }
}
