package unnamed

import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The Room database's automatic migration (AbstractSolvirelRoomDb_Impl.createAutoMigrations builds the one of
 * [kind] 10, 33 -> 34). What version 33 lacked is in no file, so it brings the database up to the schema
 * RoomDbOpenDelegate creates ([RoomSchema]): a table the database lacks is created, a column a table lacks is added.
 * SQLite adds a NOT NULL column only with a default: such a column gets its type's zero (0, '').
 */
class DatabaseMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {

    override fun migrate(connection: SQLiteConnection) {
        for (table in RoomSchema.tables) {
            val existing = TableInfo.read(connection, table.name).columns
            if (existing.isEmpty()) {
                connection.execSQL(table.createSql)
                continue
            }
            for (column in table.columns) {
                if (existing.containsKey(column.name)) continue
                val default = if (column.type == "TEXT") "''" else "0"
                val constraint = if (column.notNull) " NOT NULL DEFAULT $default" else ""
                connection.execSQL("ALTER TABLE `${table.name}` ADD COLUMN `${column.name}` ${column.type}$constraint")
            }
        }
    }
}
