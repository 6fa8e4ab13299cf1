/*
 * Maps a kind number, fixed at construction, to one conversion or side effect on invoke's single
 * argument. The kinds wrap an Int, restore a saved pair, clear or read a table through a
 * SQLiteConnection, log a fatal message, fire an event for a loaded search, or pack two floats
 * into one Long and back. Most kinds cast the argument to the type they expect, so a wrong type
 * ends in a ClassCastException.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsProperties

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of
 * unnamed/RoomQueryDispatcher2.invoke() that no file builds, moved here word for word from
 * unnamed/RoomQueryDispatcher2.kt: 0-2, 4-8, 13-17, 20, 23, 24, 26, 27 and the else branch (the files
 * that build RoomQueryDispatcher2 use kinds 3, 9-12, 18, 19, 21, 22, 25 and 28).
 */
class RoomQueryDispatcher2UnbuiltCases(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> IntState(p1 as Int)
        1 -> {
            val list = p1 as List<*>
            val first = list[0]
            // A stored false stands for a missing value
            val restored = if (first == false || first == null) {
                null
            } else {
                ValueSavers.intValueSaver.restore(first) as IntValue
            }
            // A false or null first element leaves restored null and the !! throws, so this kind
            // needs a saved IntValue followed by a Boolean.
            IntValueWithFlag(restored!!.value, list[1] as Boolean)
        }
        2 -> IntValue(p1 as Int)
        4 -> {
            // Each DELETE kind steps its statement once, which clears the whole table, and closes
            // it in finally even when step throws.
            val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM FollowedItems")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        5 -> {
            // Under DESC, SQLite sorts NULL release times after every non-NULL one.
            val _stmtAndReleaser = (p1 as SQLiteConnection).prepare("SELECT * FROM FollowedItems ORDER BY latest_release_time DESC")
            try {
                val _columnIndexOfServerId = getColumnIndexOrThrow(_stmtAndReleaser, "server_id")
                val _columnIndexOfDocumentType = getColumnIndexOrThrow(_stmtAndReleaser, "document_type")
                val _columnIndexOfLatestReleaseTime = getColumnIndexOrThrow(_stmtAndReleaser, "latest_release_time")
                val _result : MutableList<DataFollowedItem> = mutableListOf()
                while (_stmtAndReleaser.step()) {
                    val _item: DataFollowedItem
                    val _tmpServerId: Int
                    _tmpServerId = _stmtAndReleaser.getLong(_columnIndexOfServerId).toInt()
                    val _tmpDocumentType: String
                    _tmpDocumentType = _stmtAndReleaser.getText(_columnIndexOfDocumentType)
                    val _tmpLatestReleaseTime: Long?
                    if (_stmtAndReleaser.isNull(_columnIndexOfLatestReleaseTime)) {
                        _tmpLatestReleaseTime = null
                    } else {
                        _tmpLatestReleaseTime = _stmtAndReleaser.getLong(_columnIndexOfLatestReleaseTime)
                    }
                    _item = DataFollowedItem(_tmpServerId,_tmpDocumentType,_tmpLatestReleaseTime)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmtAndReleaser.close()
            }
        }
        6 -> {
            val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM TrustedSourceCitations")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        7 -> {
            val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM Collections")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        8 -> {
            val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM ReadingHistory")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        13 -> {
            Logger.logFatalTagged("ScribdDownloadManagerV2", "unable to retrieve document for downloadDocumentForCaching")
            Unit
        }
        14 -> {
            Logger.logFatalTagged("DownloadStoreHelper", "unable to retrieve document")
            Unit
        }
        15 -> {
            Logger.logFatalTagged("DownloadStoreHelper", "unable to retrieve document")
            Unit
        }
        16 -> ElementSource(p1 as Int)
        // True for any state but 2, and also for a null argument, since null != 2.
        17 -> (p1 as ProgressState?)?.state != 2
        20 -> {
            // Keeps, for each calendar_date and word_document_id pair, only the row with the
            // highest percent_complete (one of them on a tie) and deletes the rest. A row with
            // NULL in either column matches no e2 row, so it is deleted too.
            val _stmt = (p1 as SQLiteConnection).prepare("""
        DELETE FROM seamless_sync_events
        WHERE id NOT IN (
            SELECT e1.id FROM seamless_sync_events e1
            WHERE e1.id = (
                SELECT e2.id FROM seamless_sync_events e2
                WHERE e2.calendar_date = e1.calendar_date
                  AND e2.word_document_id = e1.word_document_id
                ORDER BY e2.percent_complete DESC
                LIMIT 1
            )
            GROUP BY e1.calendar_date, e1.word_document_id
        )
        """)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        23 -> {
            // Only LOADED fires the event; null or any other status does nothing.
            if ((p1 as SearchStatus?) == SearchStatus.LOADED) {
                TalsanoSdk.invokeEvent("searchResultsDisplayed")
            }
            Unit
        }
        24 -> {
            SemanticsHelper.configure(p1 as SemanticsWriter, 3)
            Unit
        }
        26 -> {
            val packed = (p1 as OffsetCalculator).value
            // Both halves NaN marks an unspecified offset
            if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                Vector2F(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            } else {
                Vector2FConstants.UNSPECIFIED
            }
        }
        27 -> {
            val vector = p1 as Vector2F
            // y is masked because a negative Int widens with sign extension: y = -1.0f has raw
            // bits 0xBF800000, which unmasked would fill the high half with ones over x.
            OffsetCalculator((vector.x.toRawBits().toLong() shl 32) or (vector.y.toRawBits().toLong() and 0xffffffffL))
        }
        else -> p1 == null
    }
}
