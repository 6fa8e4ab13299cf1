/*
 * Stores, reads and trims the queue of seamless sync events in Room. Inserts go through
 * eventAdapter, which maps each entity field to one of eleven positional parameters. Every other
 * method runs its SQL inside performSuspending, on a connection Room lends only for that block, so
 * any statement prepared there is closed before the block returns. The dispatcher's count and
 * pending results are untyped and are cast here.
 */
package com.solvirel.data.seamlesssync.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.solvirel.dataia.room.model.SeamlessSyncEventRoomEntity
import unnamed.RoomQueryDispatcher2
import unnamed.SeamlessSyncDao

/**
 * Room's implementation of [SeamlessSyncDao] over seamless_sync_events. The query bodies are the
 * generated ones in RoomQueryDispatcher2 (18 empties the table, 19 reads the pending batch, 21
 * trims to the newest 10,000, 22 counts); reads run read-only, writes in a transaction.
 */
class SeamlessSyncDao_Impl(private val __db: RoomDatabase) : SeamlessSyncDao {

    /** Writes one event; a zero id lets SQLite assign the next row id. */
    @JvmField
    val eventAdapter: EntityInsertAdapter<SeamlessSyncEventRoomEntity> =
        object : EntityInsertAdapter<SeamlessSyncEventRoomEntity>() {
            // A nonzero id is inserted as given, and if a row already holds that id, OR ABORT
            // fails the insert with a constraint error instead of replacing the row.
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `seamless_sync_events` (`id`,`event_type`,`occurred_at`,`timezone`,`word_document_id`," +
                    "`api_version`,`percent_complete`,`offset_type`,`offset`,`reflow_page`,`calendar_date`) " +
                    "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

            // Indexes are 1-based and must follow the column order in createQuery; the Int fields
            // are widened because SQLite binds integers as 64-bit longs.
            override fun bind(statement: SQLiteStatement, entity: SeamlessSyncEventRoomEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.eventType)
                statement.bindLong(3, entity.occurredAt)
                statement.bindText(4, entity.timezone)
                statement.bindLong(5, entity.wordDocumentId.toLong())
                statement.bindLong(6, entity.apiVersion.toLong())
                statement.bindDouble(7, entity.percentComplete)
                statement.bindText(8, entity.offsetType)
                statement.bindLong(9, entity.offset)
                val reflowPage = entity.reflowPage
                // reflowPage is the only nullable field, so it is the only one that can store SQL
                // NULL.
                if (reflowPage == null) statement.bindNull(10) else statement.bindLong(10, reflowPage.toLong())
                statement.bindText(11, entity.calendarDate)
            }
        }

    override suspend fun count(): Int =
        performSuspending(__db, true, false) { connection -> RoomQueryDispatcher2(22).invoke(connection) as Int }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getPending(): List<SeamlessSyncEventRoomEntity> =
        performSuspending(__db, true, false) { connection ->
            RoomQueryDispatcher2(19).invoke(connection) as List<SeamlessSyncEventRoomEntity>
        }

    override suspend fun deleteByIds(ids: List<Long>) {
        // With no ids there is nothing to delete, so no connection or transaction is taken.
        if (ids.isEmpty()) return
        // For ids [4, 9, 12] this gives "?,?,?", and the loop binds 4, 9 and 12 to parameters 1, 2
        // and 3.
        val placeholders = ids.joinToString(",") { "?" }
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM seamless_sync_events WHERE id IN ($placeholders)")
            // finally closes the statement even when binding or stepping throws, before the
            // connection goes back to Room.
            try {
                ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id) }
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * The comparison is strict: with a cutoff of 1000, an event at 999 is deleted and one at 1000
     * is kept.
     */
    override suspend fun deleteOlderThan(cutoff: Long) {
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM seamless_sync_events WHERE occurred_at < ?")
            try {
                statement.bindLong(1, cutoff)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { connection -> RoomQueryDispatcher2(18).invoke(connection) }
    }

    override suspend fun deleteOldest() {
        performSuspending(__db, false, true) { connection -> RoomQueryDispatcher2(21).invoke(connection) }
    }
}
