/*
 * Acts as one function object whose kind, fixed at construction, picks the action taken on the
 * argument. The actions are emptying one of several tables over an SQLite connection, reading,
 * trimming or counting the seamless_sync_events table, marking a semantics receiver as a
 * selectable group, or turning a sequence into an iterator. Each database branch prepares a
 * statement, steps it and closes it in a finally block, so the statement is released even when
 * stepping throws. Any kind not listed goes to ErrorReporter.unreachable().
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup
import com.solvirel.dataia.room.model.SeamlessSyncEventRoomEntity

class RoomQueryDispatcher2(private val kind: Int) : Function1<Any?, Any?> {

    /**
     * p1 is cast to the type the chosen branch needs, so passing the wrong argument type for a
     * kind fails with a ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 3, 9, 10, 11, 12 and 18 share one pattern: a DELETE with no WHERE clause removes
        // every row of one table in a single step, and Unit is returned.
        3 -> {
            val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM DocumentEntitlements")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        9 -> {
            val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM Notifications")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        10 -> {
            val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM Transactions")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        11 -> {
            val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM Annotations")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        12 -> {
            val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM Reviews")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        18 -> {
            val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM seamless_sync_events")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        19 -> {
            // Rows are sorted by occurred_at ascending and limited, so this yields at most 100 of
            // the oldest events, oldest first.
            val _stmtAndReleaser = (p1 as SQLiteConnection).prepare("SELECT * FROM seamless_sync_events ORDER BY occurred_at ASC LIMIT ?")
            try {
                var _argIndex = 1
                // SQLite bind indexes start at 1, so the single LIMIT placeholder is index 1.
                _stmtAndReleaser.bindLong(_argIndex, 100L)
                // Column indexes are resolved by name once, before any row is read;
                // getColumnIndexOrThrow throws if a named column is absent from the result.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmtAndReleaser, "id")
                val _columnIndexOfEventType = getColumnIndexOrThrow(_stmtAndReleaser, "event_type")
                val _columnIndexOfOccurredAt = getColumnIndexOrThrow(_stmtAndReleaser, "occurred_at")
                val _columnIndexOfTimezone = getColumnIndexOrThrow(_stmtAndReleaser, "timezone")
                val _columnIndexOfWordDocumentId = getColumnIndexOrThrow(_stmtAndReleaser, "word_document_id")
                val _columnIndexOfApiVersion = getColumnIndexOrThrow(_stmtAndReleaser, "api_version")
                val _columnIndexOfPercentComplete = getColumnIndexOrThrow(_stmtAndReleaser, "percent_complete")
                val _columnIndexOfOffsetType = getColumnIndexOrThrow(_stmtAndReleaser, "offset_type")
                val _columnIndexOfOffset = getColumnIndexOrThrow(_stmtAndReleaser, "offset")
                val _columnIndexOfReflowPage = getColumnIndexOrThrow(_stmtAndReleaser, "reflow_page")
                val _columnIndexOfCalendarDate = getColumnIndexOrThrow(_stmtAndReleaser, "calendar_date")
                val _result : MutableList<SeamlessSyncEventRoomEntity> = mutableListOf()
                // step() returns true while a row is available, so an empty table gives an empty
                // list.
                while (_stmtAndReleaser.step()) {
                    val _item: SeamlessSyncEventRoomEntity
                    // Only reflow_page is checked for SQL NULL and becomes null; word_document_id,
                    // api_version and reflow_page are read as Long and narrowed with toInt().
                    _item = SeamlessSyncEventRoomEntity(_stmtAndReleaser.getLong(_columnIndexOfId),_stmtAndReleaser.getText(_columnIndexOfEventType),_stmtAndReleaser.getLong(_columnIndexOfOccurredAt),_stmtAndReleaser.getText(_columnIndexOfTimezone),_stmtAndReleaser.getLong(_columnIndexOfWordDocumentId).toInt(),_stmtAndReleaser.getLong(_columnIndexOfApiVersion).toInt(),_stmtAndReleaser.getDouble(_columnIndexOfPercentComplete),_stmtAndReleaser.getText(_columnIndexOfOffsetType),_stmtAndReleaser.getLong(_columnIndexOfOffset),if (_stmtAndReleaser.isNull(_columnIndexOfReflowPage)) null else _stmtAndReleaser.getLong(_columnIndexOfReflowPage).toInt(),_stmtAndReleaser.getText(_columnIndexOfCalendarDate))
                    _result.add(_item)
                }
                _result
            } finally {
                _stmtAndReleaser.close()
            }
        }
        21 -> {
            // Keeps the 10000 newest events by occurred_at and deletes the rest: with 10005 rows
            // the 5 oldest go, and with 10000 or fewer nothing is deleted.
            val _stmt = (p1 as SQLiteConnection).prepare("""
        DELETE FROM seamless_sync_events
        WHERE id NOT IN (
            SELECT id FROM seamless_sync_events
            ORDER BY occurred_at DESC
            LIMIT ?
        )
        """)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, 10000L)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        22 -> {
            val _stmt = (p1 as SQLiteConnection).prepare("SELECT COUNT(*) FROM seamless_sync_events")
            try {
                if (_stmt.step()) {
                    // COUNT(*) returns one row whose column 0 holds the count, narrowed to Int;
                    // the 0 below covers the case of no row.
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
            } finally {
                _stmt.close()
            }
        }
        25 -> {
            // The tab row's surface is one selectable group (Material3 TabRow's
            // Modifier.selectableGroup(): SemanticsProperties.SelectableGroup set to Unit).
            (p1 as SemanticsPropertyReceiver).selectableGroup()
            Unit
        }
        // The sequence's iterator is returned as the Any? result.
        28 -> (p1 as Sequence<*>).iterator()
        else -> ErrorReporter.unreachable()
    }
}
