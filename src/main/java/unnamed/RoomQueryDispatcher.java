/*
 * Turns an integer operation code and an integer key into one single-parameter SQLite statement
 * and runs it when invoke is handed a connection. Both values are fixed at construction, so an
 * instance is an immutable, repeatable query. Each branch that touches the database prepares a
 * fresh statement, binds key as argument 1, then either steps through rows or executes a DELETE,
 * and closes the statement in a finally block. Read branches look up column indexes once, turn
 * nullable columns into boxed values or null, and build model objects. Any throwable from a branch
 * leaves invoke unchanged through rethrow.
 */
package unnamed;
import androidx.work.impl.model.WorkTypeConverters;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.work.BackoffPolicy;
import com.solvirel.dataia.room.model.AudiobookChapter;
import com.solvirel.dataia.room.model.Contribution;
import com.solvirel.dataia.room.model.ContributionCounts;
import com.solvirel.dataia.room.model.DbOfflineAudioDrm;
import com.solvirel.dataia.room.model.DocCollectionListing;
import com.solvirel.dataia.room.model.DocumentEntitlements;
import com.solvirel.dataia.room.model.Edition;
import com.solvirel.dataia.room.model.EditorialBlurb;
import com.solvirel.dataia.room.model.ReadingHistory;
import com.solvirel.dataia.room.model.Review;
import com.solvirel.dataia.room.model.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several single-key database queries, picked by {@link #operation},
 * with {@link #key} bound as the query argument.
 */
public final class RoomQueryDispatcher implements Function1 {
    /**
     * Picks the branch in invoke. 0 to 22 are named cases, and every other value runs the workspec
     * query (0 and the workspec query, library copies, now stand in RoomQueryDispatcherLibraryTwin).
     */
    public final int operation;
    /**
     * This is the only query argument. Every statement prepared here binds it as parameter 1.
     * Helpers that copy it into a long only widen it, so the bound number is the same either way.
     * Being an int, it cannot name ids beyond the int range.
     */
    public final int key;

    /**
     * Key comes first and operation second. Swapping them still compiles but selects a different
     * branch. For example, new RoomQueryDispatcher(5, 42) binds 5 and lands in the default branch,
     * which throws, while new RoomQueryDispatcher(42, 5) lists the Editions rows whose server_id
     * is 42.
     */
    public RoomQueryDispatcher(int key, int operation) {
        this.operation = operation;
        this.key = key;
    }

    /**
     * Operation is always 3 here, so invoke reads the Users row whose server_id equals key and
     * returns it, or null when there is none.
     */
    public RoomQueryDispatcher(int key, RoomRelationLoader dao) {
        this.operation = 3;
        this.key = key;
    }

    /**
     * Returns every ReadingHistory row of the document as a list, ordered by timestamp ascending.
     * An unknown document gives an empty list, never null. In SQLite ascending order NULL sorts
     * before every other value, so rows with no timestamp come first.
     */
    private final Object queryReadingHistory(Object __connection) throws Exception {
        final int _tmpDocumentId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "SELECT * FROM ReadingHistory WHERE doc_id=(?) ORDER BY timestamp ASC";
        // A new statement is prepared on each call. The finally block below closes it even when
        // binding, column lookup or stepping throws.
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpDocumentId);
            // Column positions are resolved by name once, before any row is read, and reused for
            // every row. getColumnIndexOrThrow throws if the result set lacks the column, so a
            // schema that drops one of these columns fails here rather than returning partial
            // objects.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfDocId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "doc_id");
            final int _columnIndexOfOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offset");
            final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
            final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
            final ArrayList<ReadingHistory> _result = new ArrayList<>();
            // Each step moves to the next matching row and returns false after the last one, so
            // the loop visits every row exactly once. With no matches the body never runs and the
            // empty list is returned.
            while (_stmt.step()) {
                final Long _tmpId;
                // The NULL test comes first because SQLite reads NULL as 0 through getLong.
                // Without it, a row with no _id would carry 0L instead of null, and the two cases
                // could no longer be told apart.
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }
                final Integer _tmpDocId;
                if (_stmt.isNull(_columnIndexOfDocId)) {
                    _tmpDocId = null;
                } else {
                    // The cast keeps only the low 32 bits of SQLite's 64-bit integer. A stored
                    // 4294967297 comes back as 1, while every value inside the int range is kept
                    // exactly. The same narrowing applies to every (int) read in this class.
                    _tmpDocId = (int) _stmt.getLong(_columnIndexOfDocId);
                }
                final Double _tmpOffset;
                if (_stmt.isNull(_columnIndexOfOffset)) {
                    _tmpOffset = null;
                } else {
                    // offset is read as a floating-point value, so fractional positions survive.
                    // An integer stored in this column is converted by SQLite, for example 3 reads
                    // as 3.0.
                    _tmpOffset = _stmt.getDouble(_columnIndexOfOffset);
                }
                final Long _tmpTimestamp;
                if (_stmt.isNull(_columnIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                }
                final Integer _tmpChapter;
                if (_stmt.isNull(_columnIndexOfChapter)) {
                    _tmpChapter = null;
                } else {
                    _tmpChapter = (int) _stmt.getLong(_columnIndexOfChapter);
                }
                final Integer _tmpReference;
                if (_stmt.isNull(_columnIndexOfReference)) {
                    _tmpReference = null;
                } else {
                    _tmpReference = (int) _stmt.getLong(_columnIndexOfReference);
                }
                // The constructor arguments follow the column lookup order above: id, doc id,
                // offset, timestamp, chapter, reference.
                _result.add(new ReadingHistory(_tmpId,_tmpDocId,_tmpOffset,_tmpTimestamp,_tmpChapter,_tmpReference));
            }
            return _result;
        } finally {
            // The statement is released on every exit path, including the normal return inside the
            // try.
            _stmt.close();
        }
    }

    /**
     * Returns the Editions rows with the given server_id as a list, possibly empty. There is no
     * ORDER BY, so the element order is whatever SQLite produces.
     */
    private final Object queryEditions(Object __connection) throws Exception {
        final int _tmpServerId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "SELECT * FROM Editions WHERE server_id=(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpServerId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
            final int _columnIndexOfEditionServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edition_server_id");
            final ArrayList<Edition> _result = new ArrayList<>();
            while (_stmt.step()) {
                final Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }
                final int _tmpServerId_1;
                // server_id and edition_server_id go into plain ints with no NULL test. A NULL in
                // either column therefore arrives as 0, unlike _id, which stays null.
                _tmpServerId_1 = (int) _stmt.getLong(_columnIndexOfServerId);
                final int _tmpEditionServerId;
                _tmpEditionServerId = (int) _stmt.getLong(_columnIndexOfEditionServerId);
                _result.add(new Edition(_tmpId,_tmpServerId_1,_tmpEditionServerId));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Lists a collection's listings in ascending _id order. deleted=0 keeps only rows whose flag
     * is exactly 0. A row whose deleted is NULL is dropped as well, because NULL=0 is not true in
     * SQL. As a result, _tmpDeleted is 0 in every returned object.
     */
    private final Object queryDocCollectionListings(Object __connection) throws Exception {
        final int _tmpCollectionId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        // Ordering by _id gives a stable, insertion-like order. Without it, callers would see
        // whatever order SQLite's plan yields.
        String _sql = "SELECT * FROM DocCollectionListings WHERE collection_id=(?) AND deleted=0 ORDER BY _id ASC";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpCollectionId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfCollectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collection_id");
            final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
            final int _columnIndexOfDocId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "doc_id");
            final ArrayList<DocCollectionListing> _result = new ArrayList<>();
            while (_stmt.step()) {
                final Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }
                final Integer _tmpCollectionId_1;
                if (_stmt.isNull(_columnIndexOfCollectionId)) {
                    _tmpCollectionId_1 = null;
                } else {
                    _tmpCollectionId_1 = (int) _stmt.getLong(_columnIndexOfCollectionId);
                }
                final Integer _tmpDeleted;
                if (_stmt.isNull(_columnIndexOfDeleted)) {
                    _tmpDeleted = null;
                } else {
                    _tmpDeleted = (int) _stmt.getLong(_columnIndexOfDeleted);
                }
                final Integer _tmpDocId;
                if (_stmt.isNull(_columnIndexOfDocId)) {
                    _tmpDocId = null;
                } else {
                    _tmpDocId = (int) _stmt.getLong(_columnIndexOfDocId);
                }
                _result.add(new DocCollectionListing(_tmpId,_tmpCollectionId_1,_tmpDeleted,_tmpDocId));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Answers whether any FollowedItems row carries the server id, returned as a Boolean. SQLite
     * matches column names case-insensitively, so server_Id refers to the same server_id column
     * that case 4 deletes by.
     */
    private final Object hasFollowedItem(Object __connection) throws Exception {
        final long _tmpServerId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "SELECT EXISTS(SELECT * FROM FollowedItems WHERE server_Id = ?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpServerId);
            final boolean _result;
            // EXISTS always produces a single row holding 1 or 0, so step normally returns true.
            // The else branch turns the unexpected no-row case into false instead of reading an
            // absent column.
            if (_stmt.step()) {
                final int _tmp;
                _tmp = (int)_stmt.getLong(0);
                // Any nonzero value counts as true. EXISTS gives 1 for at least one match, so a
                // key with three followed rows still yields true.
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Lists the chapters whose audiobook_id equals key, in SQLite's own order since there is no
     * ORDER BY. An unknown audiobook yields an empty list.
     */
    private final Object queryAudiobookChapters(Object __connection) throws Exception {
        final int _tmpAudiobookId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "SELECT * FROM AudiobookChapter WHERE audiobook_id=(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpAudiobookId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfAudiobookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audiobook_id");
            final int _columnIndexOfChapterNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter_number");
            final int _columnIndexOfPartNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "part_number");
            final int _columnIndexOfRuntime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runtime");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final ArrayList<AudiobookChapter> _result = new ArrayList<>();
            while (_stmt.step()) {
                final Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }
                final String _tmpAudiobookId_1;
                if (_stmt.isNull(_columnIndexOfAudiobookId)) {
                    _tmpAudiobookId_1 = null;
                } else {
                    // The column is bound as an integer but read back as text, so each chapter
                    // holds its audiobook id as a String. SQLite converts a stored integer 7 to
                    // "7" here.
                    _tmpAudiobookId_1 = _stmt.getText(_columnIndexOfAudiobookId);
                }
                final Integer _tmpChapterNumber;
                if (_stmt.isNull(_columnIndexOfChapterNumber)) {
                    _tmpChapterNumber = null;
                } else {
                    _tmpChapterNumber = (int) _stmt.getLong(_columnIndexOfChapterNumber);
                }
                final Integer _tmpPartNumber;
                if (_stmt.isNull(_columnIndexOfPartNumber)) {
                    _tmpPartNumber = null;
                } else {
                    _tmpPartNumber = (int) _stmt.getLong(_columnIndexOfPartNumber);
                }
                final Integer _tmpRuntime;
                if (_stmt.isNull(_columnIndexOfRuntime)) {
                    _tmpRuntime = null;
                } else {
                    // runtime is narrowed to int like the ids. NULL stays null rather than
                    // becoming 0, so a chapter with unknown length is distinguishable from one of
                    // zero length.
                    _tmpRuntime = (int) _stmt.getLong(_columnIndexOfRuntime);
                }
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                _result.add(new AudiobookChapter(_tmpId,_tmpAudiobookId_1,_tmpChapterNumber,_tmpPartNumber,_tmpRuntime,_tmpTitle));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Removes every DocumentEntitlements row for the document. Returning Unit.INSTANCE gives
     * Kotlin callers that expect Unit the shared instance. A doc id with no rows deletes nothing
     * and is not an error.
     */
    private final Object deleteDocumentEntitlements(Object __connection) throws Exception {
        final long _tmpDocId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "DELETE FROM DocumentEntitlements WHERE doc_id =(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpDocId);
            // One step runs the whole DELETE. A DELETE returns no rows, so the boolean result of
            // step carries nothing and is ignored.
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the first Reviews row for the document, or null when none exists. Unlike the
     * server-id lookup below, this query has no deleted filter, so a soft-deleted review can be
     * returned. Without ORDER BY, which row comes first when several match is left to SQLite.
     */
    private final Object queryReviewByDocument(Object __connection) throws Exception {
        final long _tmpDocumentId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "SELECT * FROM Reviews WHERE document_id=(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpDocumentId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
            final int _columnIndexOfDocumentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "document_id");
            final int _columnIndexOfRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rating");
            final int _columnIndexOfReviewText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_text");
            final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
            final int _columnIndexOfPositiveVoteCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positive_vote_count");
            final int _columnIndexOfNegativeVoteCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "negative_vote_count");
            final Review _result;
            // Only the first row is read. Any further matching rows stay unread and are discarded
            // when the statement closes.
            if (_stmt.step()) {
                final Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }
                final Integer _tmpDeleted;
                if (_stmt.isNull(_columnIndexOfDeleted)) {
                    _tmpDeleted = null;
                } else {
                    _tmpDeleted = (int) _stmt.getLong(_columnIndexOfDeleted);
                }
                final Integer _tmpDocumentId_1;
                if (_stmt.isNull(_columnIndexOfDocumentId)) {
                    _tmpDocumentId_1 = null;
                } else {
                    _tmpDocumentId_1 = (int) _stmt.getLong(_columnIndexOfDocumentId);
                }
                final Integer _tmpRating;
                if (_stmt.isNull(_columnIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = (int) _stmt.getLong(_columnIndexOfRating);
                }
                final String _tmpReviewText;
                if (_stmt.isNull(_columnIndexOfReviewText)) {
                    _tmpReviewText = null;
                } else {
                    _tmpReviewText = _stmt.getText(_columnIndexOfReviewText);
                }
                final Integer _tmpServerId;
                if (_stmt.isNull(_columnIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = (int) _stmt.getLong(_columnIndexOfServerId);
                }
                final Integer _tmpPositiveVoteCount;
                if (_stmt.isNull(_columnIndexOfPositiveVoteCount)) {
                    _tmpPositiveVoteCount = null;
                } else {
                    _tmpPositiveVoteCount = (int) _stmt.getLong(_columnIndexOfPositiveVoteCount);
                }
                final Integer _tmpNegativeVoteCount;
                if (_stmt.isNull(_columnIndexOfNegativeVoteCount)) {
                    _tmpNegativeVoteCount = null;
                } else {
                    _tmpNegativeVoteCount = (int) _stmt.getLong(_columnIndexOfNegativeVoteCount);
                }
                _result = new Review(_tmpId,_tmpDeleted,_tmpDocumentId_1,_tmpRating,_tmpReviewText,_tmpServerId,_tmpPositiveVoteCount,_tmpNegativeVoteCount);
            } else {
                // An absent review yields null rather than an exception. This contrasts with
                // queryContribution, which throws on an empty result.
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Looks up one review by its server id, skipping rows whose deleted flag is not exactly 0. A
     * review that exists but is marked deleted therefore yields null, the same as one that does
     * not exist.
     */
    private final Object queryReviewByServerId(Object __connection) throws Exception {
        final long _tmpServerId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        // deleted=0 also excludes rows whose deleted is NULL, since that comparison is not true in
        // SQL.
        String _sql = "SELECT * FROM Reviews WHERE server_id=(?) AND deleted=0";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpServerId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
            final int _columnIndexOfDocumentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "document_id");
            final int _columnIndexOfRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rating");
            final int _columnIndexOfReviewText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_text");
            final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
            final int _columnIndexOfPositiveVoteCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positive_vote_count");
            final int _columnIndexOfNegativeVoteCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "negative_vote_count");
            final Review _result;
            if (_stmt.step()) {
                final Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }
                final Integer _tmpDeleted;
                if (_stmt.isNull(_columnIndexOfDeleted)) {
                    _tmpDeleted = null;
                } else {
                    _tmpDeleted = (int) _stmt.getLong(_columnIndexOfDeleted);
                }
                final Integer _tmpDocumentId;
                if (_stmt.isNull(_columnIndexOfDocumentId)) {
                    _tmpDocumentId = null;
                } else {
                    _tmpDocumentId = (int) _stmt.getLong(_columnIndexOfDocumentId);
                }
                final Integer _tmpRating;
                if (_stmt.isNull(_columnIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = (int) _stmt.getLong(_columnIndexOfRating);
                }
                final String _tmpReviewText;
                if (_stmt.isNull(_columnIndexOfReviewText)) {
                    _tmpReviewText = null;
                } else {
                    _tmpReviewText = _stmt.getText(_columnIndexOfReviewText);
                }
                final Integer _tmpServerId_1;
                if (_stmt.isNull(_columnIndexOfServerId)) {
                    _tmpServerId_1 = null;
                } else {
                    _tmpServerId_1 = (int) _stmt.getLong(_columnIndexOfServerId);
                }
                final Integer _tmpPositiveVoteCount;
                if (_stmt.isNull(_columnIndexOfPositiveVoteCount)) {
                    _tmpPositiveVoteCount = null;
                } else {
                    _tmpPositiveVoteCount = (int) _stmt.getLong(_columnIndexOfPositiveVoteCount);
                }
                final Integer _tmpNegativeVoteCount;
                if (_stmt.isNull(_columnIndexOfNegativeVoteCount)) {
                    _tmpNegativeVoteCount = null;
                } else {
                    _tmpNegativeVoteCount = (int) _stmt.getLong(_columnIndexOfNegativeVoteCount);
                }
                _result = new Review(_tmpId,_tmpDeleted,_tmpDocumentId,_tmpRating,_tmpReviewText,_tmpServerId_1,_tmpPositiveVoteCount,_tmpNegativeVoteCount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Lists every BlockedUsers row for the blocking user, possibly empty, in SQLite's own order.
     */
    private final Object queryBlockedUsers(Object __connection) throws Exception {
        final int _tmpBlockingUserId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "SELECT * FROM BlockedUsers WHERE blocking_user_id=(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpBlockingUserId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfBlockingUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blocking_user_id");
            final int _columnIndexOfBlockedUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blocked_user_id");
            final ArrayList<BlockedUser> _result = new ArrayList<BlockedUser>();
            while (_stmt.step()) {
                final Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }
                final int _tmpBlockingUserId_1;
                // Both user ids are read as plain ints without a NULL test, so a NULL would come
                // through as 0. Only _id keeps null.
                _tmpBlockingUserId_1 = (int) _stmt.getLong(_columnIndexOfBlockingUserId);
                final int _tmpBlockedUserId;
                _tmpBlockedUserId = (int) _stmt.getLong(_columnIndexOfBlockedUserId);
                _result.add(new BlockedUser(_tmpId,_tmpBlockingUserId_1,_tmpBlockedUserId));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Deletes all TrustedSourceCitations rows of the collection in one step and returns
     * Unit.INSTANCE. Zero matching rows is a normal outcome.
     */
    private final Object deleteTrustedSourceCitations(Object __connection) throws Exception {
        final long _tmpCollectionId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "DELETE FROM TrustedSourceCitations WHERE collection_id=(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpCollectionId);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Deletes the DRM record stored for the document. The unparenthesised placeholder binds
     * exactly like the (?) form used elsewhere.
     */
    private final Object deleteOfflineAudioDrm(Object __connection) throws Exception {
        final long _tmpDocId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "DELETE FROM OfflineAudioDrm WHERE doc_id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpDocId);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Deletes Collections rows by server id. Rows in DocCollectionListings for that collection are
     * not touched here; deleteDocCollectionListings (operation 19) handles those separately.
     */
    private final Object deleteCollections(Object __connection) throws Exception {
        final long _tmpServerId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "DELETE FROM Collections WHERE server_id=(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpServerId);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Deletes every chapter of the audiobook. After it runs, queryAudiobookChapters with the same
     * key returns an empty list.
     */
    private final Object deleteAudiobookChapters(Object __connection) throws Exception {
        final long _tmpAudiobookId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "DELETE FROM AudiobookChapter WHERE audiobook_id=(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpAudiobookId);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the first DRM record for the document, or null if there is none. The mapping has no
     * _id column.
     */
    private final Object queryOfflineAudioDrm(Object __connection) throws Exception {
        final long _tmpDocId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "SELECT * FROM OfflineAudioDrm WHERE doc_id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpDocId);
            final int _columnIndexOfDocId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "doc_id");
            final int _columnIndexOfPlaybackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playback_url");
            final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
            final int _columnIndexOfLicenseServerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_server_url");
            final int _columnIndexOfMerchantMetadata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "merchant_metadata");
            final int _columnIndexOfExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expire_time");
            final DbOfflineAudioDrm _result;
            if (_stmt.step()) {
                final int _tmpDocId_1;
                // doc_id, playback_url, token and expire_time are read without a NULL test, so
                // this mapping treats them as always filled. Only license_server_url and
                // merchant_metadata below may come back null.
                _tmpDocId_1 = (int) _stmt.getLong(_columnIndexOfDocId);
                final String _tmpPlaybackUrl;
                _tmpPlaybackUrl = _stmt.getText(_columnIndexOfPlaybackUrl);
                final String _tmpToken;
                _tmpToken = _stmt.getText(_columnIndexOfToken);
                final String _tmpLicenseServerUrl;
                if (_stmt.isNull(_columnIndexOfLicenseServerUrl)) {
                    _tmpLicenseServerUrl = null;
                } else {
                    _tmpLicenseServerUrl = _stmt.getText(_columnIndexOfLicenseServerUrl);
                }
                final String _tmpMerchantMetadata;
                if (_stmt.isNull(_columnIndexOfMerchantMetadata)) {
                    _tmpMerchantMetadata = null;
                } else {
                    _tmpMerchantMetadata = _stmt.getText(_columnIndexOfMerchantMetadata);
                }
                final long _tmpExpireTime;
                // expire_time keeps the full 64-bit value with no int cast, unlike the id columns,
                // so large values are not narrowed.
                _tmpExpireTime = _stmt.getLong(_columnIndexOfExpireTime);
                _result = new DbOfflineAudioDrm(_tmpDocId_1,_tmpPlaybackUrl,_tmpToken,_tmpLicenseServerUrl,_tmpMerchantMetadata,_tmpExpireTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Deletes every listing of the collection. There is no deleted filter here, so soft-deleted
     * rows go too, unlike the read in queryDocCollectionListings that skips them.
     */
    private final Object deleteDocCollectionListings(Object __connection) throws Exception {
        final long _tmpCollectionId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "DELETE FROM DocCollectionListings WHERE collection_id=(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpCollectionId);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns one non-deleted listing for the document, or null. A document listed in several
     * collections yields only the first row SQLite returns, since there is no ORDER BY.
     */
    private final Object queryDocCollectionListingByDocId(Object __connection) throws Exception {
        final long _tmpDocId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "SELECT * FROM DocCollectionListings WHERE doc_id=(?) AND deleted=0";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpDocId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfCollectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collection_id");
            final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
            final int _columnIndexOfDocId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "doc_id");
            final DocCollectionListing _result;
            if (_stmt.step()) {
                final Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }
                final Integer _tmpCollectionId;
                if (_stmt.isNull(_columnIndexOfCollectionId)) {
                    _tmpCollectionId = null;
                } else {
                    _tmpCollectionId = (int) _stmt.getLong(_columnIndexOfCollectionId);
                }
                final Integer _tmpDeleted;
                if (_stmt.isNull(_columnIndexOfDeleted)) {
                    _tmpDeleted = null;
                } else {
                    _tmpDeleted = (int) _stmt.getLong(_columnIndexOfDeleted);
                }
                final Integer _tmpDocId_1;
                if (_stmt.isNull(_columnIndexOfDocId)) {
                    _tmpDocId_1 = null;
                } else {
                    _tmpDocId_1 = (int) _stmt.getLong(_columnIndexOfDocId);
                }
                _result = new DocCollectionListing(_tmpId,_tmpCollectionId,_tmpDeleted,_tmpDocId_1);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Loads the Contribution with the given server id. It never returns null: when no row matches,
     * it throws instead.
     */
    private final Object queryContribution(Object __connection) throws Exception {
        final long _tmpServerId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "SELECT * FROM Contributions WHERE server_id=(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpServerId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfDocumentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "document_id");
            final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            final int _columnIndexOfContributionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contribution_type");
            final Contribution _result;
            if (_stmt.step()) {
                final Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }
                final Integer _tmpDocumentId;
                if (_stmt.isNull(_columnIndexOfDocumentId)) {
                    _tmpDocumentId = null;
                } else {
                    _tmpDocumentId = (int) _stmt.getLong(_columnIndexOfDocumentId);
                }
                final Integer _tmpServerId_1;
                if (_stmt.isNull(_columnIndexOfServerId)) {
                    _tmpServerId_1 = null;
                } else {
                    _tmpServerId_1 = (int) _stmt.getLong(_columnIndexOfServerId);
                }
                final Integer _tmpUserId;
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = (int) _stmt.getLong(_columnIndexOfUserId);
                }
                final String _tmpContributionType;
                if (_stmt.isNull(_columnIndexOfContributionType)) {
                    _tmpContributionType = null;
                } else {
                    _tmpContributionType = _stmt.getText(_columnIndexOfContributionType);
                }
                _result = new Contribution(_tmpId,_tmpDocumentId,_tmpServerId_1,_tmpUserId,_tmpContributionType);
            } else {
                // This IllegalStateException reaches invoke's catch and is rethrown unchanged, so
                // callers must handle the exception rather than test for null.
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.solvirel.dataia.room.model.Contribution'.");
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Deletes all Editions rows with the server id in one step. queryEditions (operation 5) with
     * the same key afterwards returns an empty list.
     */
    private final Object deleteEditions(Object __connection) throws Exception {
        final long _tmpServerId = key;
        SQLiteConnection _connection = (SQLiteConnection) __connection;
        String _sql = "DELETE FROM Editions WHERE server_id=(?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmpServerId);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on operation. Codes 1 to 4 run inline, 5 to 22 delegate to the helpers above, and
     * any other code, including 0 and negatives, throws IllegalArgumentException. The argument
     * must be a SQLiteConnection, otherwise the cast throws ClassCastException. Each branch
     * returns directly, so no case falls through into the next. Every throwable is passed to
     * rethrow, so checked exceptions from the helpers leave invoke even though its signature
     * declares none.
     */
    @Override
  public final Object invoke(Object __connection) {
    try { switch (operation) {
      // Lists every Contribution of the document, possibly empty, in SQLite's order. Operation 20
      // instead loads a single one by server_id and throws when it is absent.
      case 1: {
          SQLiteConnection _connection = (SQLiteConnection) __connection;
          String _sql = "SELECT * FROM Contributions WHERE document_id=(?)";
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            // key is bound directly here; the int widens to long with no change in value.
            _stmt.bindLong(_argIndex, key);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfDocumentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "document_id");
            final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            final int _columnIndexOfContributionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contribution_type");
            final ArrayList<Contribution> _result = new ArrayList<>();
            while (_stmt.step()) {
              final Long _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getLong(_columnIndexOfId);
              }
              final Integer _tmpDocumentId;
              if (_stmt.isNull(_columnIndexOfDocumentId)) {
                _tmpDocumentId = null;
              } else {
                _tmpDocumentId = (int) _stmt.getLong(_columnIndexOfDocumentId);
              }
              final Integer _tmpServerId;
              if (_stmt.isNull(_columnIndexOfServerId)) {
                _tmpServerId = null;
              } else {
                _tmpServerId = (int) _stmt.getLong(_columnIndexOfServerId);
              }
              final Integer _tmpUserId;
              if (_stmt.isNull(_columnIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = (int) _stmt.getLong(_columnIndexOfUserId);
              }
              final String _tmpContributionType;
              if (_stmt.isNull(_columnIndexOfContributionType)) {
                _tmpContributionType = null;
              } else {
                _tmpContributionType = _stmt.getText(_columnIndexOfContributionType);
              }
              _result.add(new Contribution(_tmpId,_tmpDocumentId,_tmpServerId,_tmpUserId,_tmpContributionType));
            }
            return _result;
          } finally {
            _stmt.close();
          }
      }
      // Loads the entitlement flags of one document, or null when the document has no row. Only
      // the first matching row is read.
      case 2: {
          SQLiteConnection _connection = (SQLiteConnection) __connection;
          String _sql = "SELECT * FROM DocumentEntitlements WHERE doc_id =(?)";
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, key);
            final int _columnIndexOfDocId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "doc_id");
            final int _columnIndexOfHasFullAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_full_access");
            final int _columnIndexOfHasPreviewAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_preview_access");
            final int _columnIndexOfCanSample = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_sample");
            final int _columnIndexOfCanSubscribeToUnlock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_subscribe_to_unlock");
            final int _columnIndexOfCanSubscribeToAccessFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_subscribe_to_access_full");
            final int _columnIndexOfCanUnlock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_unlock");
            final int _columnIndexOfHasUnlocksPending = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_unlocks_pending");
            final int _columnIndexOfCanUpgradeToUnlock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_upgrade_to_unlock");
            final int _columnIndexOfCanUnpause = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_unpause");
            final int _columnIndexOfCanUncancel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_uncancel");
            final int _columnIndexOfCanUpdatePaymentToUnlock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_update_payment_to_unlock");
            final int _columnIndexOfCanUpdatePaymentToAccessFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_update_payment_to_access_full");
            final int _columnIndexOfCanDownload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_download");
            final int _columnIndexOfCanDownloadWithUnlock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_download_with_unlock");
            final int _columnIndexOfCanSave = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_save");
            final int _columnIndexOfCanAddToCollection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_add_to_collection");
            final int _columnIndexOfCanAddToCollectionWithLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_add_to_collection_with_login");
            final int _columnIndexOfCanAnnotate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_annotate");
            final int _columnIndexOfCanAnnotateWithLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_annotate_with_login");
            final int _columnIndexOfCanTransitionToUnlock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_transition_to_unlock");
            final DocumentEntitlements _result;
            if (_stmt.step()) {
              final int _tmpDocId;
              // doc_id is read without a NULL test, so a NULL would map to 0.
              _tmpDocId = (int) _stmt.getLong(_columnIndexOfDocId);
              final boolean _tmpHasFullAccess;
              final int _tmp;
              _tmp = (int) _stmt.getLong(_columnIndexOfHasFullAccess);
              // Flags are stored as integers. Any nonzero value is true, e.g. 2 gives true and 0
              // gives false. None of the twenty flags is tested for NULL, so a NULL flag reads as
              // 0 and becomes false.
              _tmpHasFullAccess = _tmp != 0;
              final boolean _tmpHasPreviewAccess;
              final int _tmp_1;
              _tmp_1 = (int) _stmt.getLong(_columnIndexOfHasPreviewAccess);
              _tmpHasPreviewAccess = _tmp_1 != 0;
              final boolean _tmpCanSample;
              final int _tmp_2;
              _tmp_2 = (int) _stmt.getLong(_columnIndexOfCanSample);
              _tmpCanSample = _tmp_2 != 0;
              final boolean _tmpCanSubscribeToUnlock;
              final int _tmp_3;
              _tmp_3 = (int) _stmt.getLong(_columnIndexOfCanSubscribeToUnlock);
              _tmpCanSubscribeToUnlock = _tmp_3 != 0;
              final boolean _tmpCanSubscribeToAccessFull;
              final int _tmp_4;
              _tmp_4 = (int) _stmt.getLong(_columnIndexOfCanSubscribeToAccessFull);
              _tmpCanSubscribeToAccessFull = _tmp_4 != 0;
              final boolean _tmpCanUnlock;
              final int _tmp_5;
              _tmp_5 = (int) _stmt.getLong(_columnIndexOfCanUnlock);
              _tmpCanUnlock = _tmp_5 != 0;
              final boolean _tmpHasUnlocksPending;
              final int _tmp_6;
              _tmp_6 = (int) _stmt.getLong(_columnIndexOfHasUnlocksPending);
              _tmpHasUnlocksPending = _tmp_6 != 0;
              final boolean _tmpCanUpgradeToUnlock;
              final int _tmp_7;
              _tmp_7 = (int) _stmt.getLong(_columnIndexOfCanUpgradeToUnlock);
              _tmpCanUpgradeToUnlock = _tmp_7 != 0;
              final boolean _tmpCanUnpause;
              final int _tmp_8;
              _tmp_8 = (int) _stmt.getLong(_columnIndexOfCanUnpause);
              _tmpCanUnpause = _tmp_8 != 0;
              final boolean _tmpCanUncancel;
              final int _tmp_9;
              _tmp_9 = (int) _stmt.getLong(_columnIndexOfCanUncancel);
              _tmpCanUncancel = _tmp_9 != 0;
              final boolean _tmpCanUpdatePaymentToUnlock;
              final int _tmp_10;
              _tmp_10 = (int) _stmt.getLong(_columnIndexOfCanUpdatePaymentToUnlock);
              _tmpCanUpdatePaymentToUnlock = _tmp_10 != 0;
              final boolean _tmpCanUpdatePaymentToAccessFull;
              final int _tmp_11;
              _tmp_11 = (int) _stmt.getLong(_columnIndexOfCanUpdatePaymentToAccessFull);
              _tmpCanUpdatePaymentToAccessFull = _tmp_11 != 0;
              final boolean _tmpCanDownload;
              final int _tmp_12;
              _tmp_12 = (int) _stmt.getLong(_columnIndexOfCanDownload);
              _tmpCanDownload = _tmp_12 != 0;
              final boolean _tmpCanDownloadWithUnlock;
              final int _tmp_13;
              _tmp_13 = (int) _stmt.getLong(_columnIndexOfCanDownloadWithUnlock);
              _tmpCanDownloadWithUnlock = _tmp_13 != 0;
              final boolean _tmpCanSave;
              final int _tmp_14;
              _tmp_14 = (int) _stmt.getLong(_columnIndexOfCanSave);
              _tmpCanSave = _tmp_14 != 0;
              final boolean _tmpCanAddToCollection;
              final int _tmp_15;
              _tmp_15 = (int) _stmt.getLong(_columnIndexOfCanAddToCollection);
              _tmpCanAddToCollection = _tmp_15 != 0;
              final boolean _tmpCanAddToCollectionWithLogin;
              final int _tmp_16;
              _tmp_16 = (int) _stmt.getLong(_columnIndexOfCanAddToCollectionWithLogin);
              _tmpCanAddToCollectionWithLogin = _tmp_16 != 0;
              final boolean _tmpCanAnnotate;
              final int _tmp_17;
              _tmp_17 = (int) _stmt.getLong(_columnIndexOfCanAnnotate);
              _tmpCanAnnotate = _tmp_17 != 0;
              final boolean _tmpCanAnnotateWithLogin;
              final int _tmp_18;
              _tmp_18 = (int) _stmt.getLong(_columnIndexOfCanAnnotateWithLogin);
              _tmpCanAnnotateWithLogin = _tmp_18 != 0;
              final boolean _tmpCanTransitionToUnlock;
              final int _tmp_19;
              _tmp_19 = (int) _stmt.getLong(_columnIndexOfCanTransitionToUnlock);
              _tmpCanTransitionToUnlock = _tmp_19 != 0;
              // The 21 arguments, the doc id followed by twenty flags, follow the column lookup
              // order above. Reordering the lookups without reordering these arguments would swap
              // flags silently, since they all share the boolean type.
              _result = new DocumentEntitlements(_tmpDocId,_tmpHasFullAccess,_tmpHasPreviewAccess,_tmpCanSample,_tmpCanSubscribeToUnlock,_tmpCanSubscribeToAccessFull,_tmpCanUnlock,_tmpHasUnlocksPending,_tmpCanUpgradeToUnlock,_tmpCanUnpause,_tmpCanUncancel,_tmpCanUpdatePaymentToUnlock,_tmpCanUpdatePaymentToAccessFull,_tmpCanDownload,_tmpCanDownloadWithUnlock,_tmpCanSave,_tmpCanAddToCollection,_tmpCanAddToCollectionWithLogin,_tmpCanAnnotate,_tmpCanAnnotateWithLogin,_tmpCanTransitionToUnlock);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _stmt.close();
          }
      }
      // Loads one user by server id, or null when no row matches. Every column is nullable here,
      // so a sparse row still produces a User.
      case 3: {
          SQLiteConnection _connection = (SQLiteConnection) __connection;
          String _sql = "SELECT * FROM Users WHERE server_id=(?)";
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, key);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfAbout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "about");
            final int _columnIndexOfCollectionsCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collections_count");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfCurrentUserIsFollowing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_user_is_following");
            final int _columnIndexOfFirstDocColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_doc_color");
            final int _columnIndexOfFirstDocId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_doc_id");
            final int _columnIndexOfFollowerCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "follower_count");
            final int _columnIndexOfFollowingCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "following_count");
            final int _columnIndexOfHasProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_profile_image");
            final int _columnIndexOfIsVerified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_verified");
            final int _columnIndexOfMostPopularTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "most_popular_title");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfPrimaryContributionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "primary_contribution_type");
            final int _columnIndexOfContributionCounts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contribution_counts");
            final int _columnIndexOfProfileImageColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_image_color");
            final int _columnIndexOfProfileImageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_image_text");
            final int _columnIndexOfPublishedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_count");
            final int _columnIndexOfReadcastsCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readcasts_count");
            final int _columnIndexOfReadsCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reads_count");
            final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
            final int _columnIndexOfUnavailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unavailable");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "username");
            // The four blurb_ columns hold the embedded EditorialBlurb. The local names drop the
            // prefix, but the lookups use the stored names.
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blurb_title");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blurb_description");
            final int _columnIndexOfHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blurb_header");
            final int _columnIndexOfFooter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blurb_footer");
            final User _result;
            if (_stmt.step()) {
              final Long _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getLong(_columnIndexOfId);
              }
              final String _tmpAbout;
              if (_stmt.isNull(_columnIndexOfAbout)) {
                _tmpAbout = null;
              } else {
                _tmpAbout = _stmt.getText(_columnIndexOfAbout);
              }
              final Integer _tmpCollectionsCount;
              if (_stmt.isNull(_columnIndexOfCollectionsCount)) {
                _tmpCollectionsCount = null;
              } else {
                _tmpCollectionsCount = (int) _stmt.getLong(_columnIndexOfCollectionsCount);
              }
              final Integer _tmpCreatedAt;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                // created_at is narrowed to int like the counts, so a stored value above the int
                // range comes back changed by the cast.
                _tmpCreatedAt = (int) _stmt.getLong(_columnIndexOfCreatedAt);
              }
              final Boolean _tmpCurrentUserIsFollowing;
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfCurrentUserIsFollowing)) {
                _tmp = null;
              } else {
                _tmp = (int) _stmt.getLong(_columnIndexOfCurrentUserIsFollowing);
              }
              // This gives three states: NULL stays null, 0 becomes false, and any other value
              // becomes true. The same rule is used for has_profile_image, is_verified and
              // unavailable below.
              _tmpCurrentUserIsFollowing = _tmp == null ? null : _tmp != 0;
              final String _tmpFirstDocColor;
              if (_stmt.isNull(_columnIndexOfFirstDocColor)) {
                _tmpFirstDocColor = null;
              } else {
                _tmpFirstDocColor = _stmt.getText(_columnIndexOfFirstDocColor);
              }
              final Integer _tmpFirstDocId;
              if (_stmt.isNull(_columnIndexOfFirstDocId)) {
                _tmpFirstDocId = null;
              } else {
                _tmpFirstDocId = (int) _stmt.getLong(_columnIndexOfFirstDocId);
              }
              final Integer _tmpFollowerCount;
              if (_stmt.isNull(_columnIndexOfFollowerCount)) {
                _tmpFollowerCount = null;
              } else {
                _tmpFollowerCount = (int) _stmt.getLong(_columnIndexOfFollowerCount);
              }
              final Integer _tmpFollowingCount;
              if (_stmt.isNull(_columnIndexOfFollowingCount)) {
                _tmpFollowingCount = null;
              } else {
                _tmpFollowingCount = (int) _stmt.getLong(_columnIndexOfFollowingCount);
              }
              final Boolean _tmpHasProfileImage;
              final Integer _tmp_1;
              if (_stmt.isNull(_columnIndexOfHasProfileImage)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) _stmt.getLong(_columnIndexOfHasProfileImage);
              }
              _tmpHasProfileImage = _tmp_1 == null ? null : _tmp_1 != 0;
              final Boolean _tmpIsVerified;
              final Integer _tmp_2;
              if (_stmt.isNull(_columnIndexOfIsVerified)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsVerified);
              }
              _tmpIsVerified = _tmp_2 == null ? null : _tmp_2 != 0;
              final String _tmpMostPopularTitle;
              if (_stmt.isNull(_columnIndexOfMostPopularTitle)) {
                _tmpMostPopularTitle = null;
              } else {
                _tmpMostPopularTitle = _stmt.getText(_columnIndexOfMostPopularTitle);
              }
              final String _tmpName;
              if (_stmt.isNull(_columnIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _stmt.getText(_columnIndexOfName);
              }
              final String _tmpPrimaryContributionType;
              if (_stmt.isNull(_columnIndexOfPrimaryContributionType)) {
                _tmpPrimaryContributionType = null;
              } else {
                _tmpPrimaryContributionType = _stmt.getText(_columnIndexOfPrimaryContributionType);
              }
              final String _tmpContributionCountsString;
              if (_stmt.isNull(_columnIndexOfContributionCounts)) {
                _tmpContributionCountsString = null;
              } else {
                _tmpContributionCountsString = _stmt.getText(_columnIndexOfContributionCounts);
              }
              // A converter instance is created for this row. The contribution_counts text, null
              // included, goes straight to toContributionCounts without a NULL test here, so that
              // converter decides the result for a missing value.
              final RoomConverters _converters = new RoomConverters();
              final ContributionCounts _tmpContributionCounts;
              _tmpContributionCounts = _converters.toContributionCounts(_tmpContributionCountsString);
              final String _tmpProfileImageColor;
              if (_stmt.isNull(_columnIndexOfProfileImageColor)) {
                _tmpProfileImageColor = null;
              } else {
                _tmpProfileImageColor = _stmt.getText(_columnIndexOfProfileImageColor);
              }
              final String _tmpProfileImageText;
              if (_stmt.isNull(_columnIndexOfProfileImageText)) {
                _tmpProfileImageText = null;
              } else {
                _tmpProfileImageText = _stmt.getText(_columnIndexOfProfileImageText);
              }
              final Integer _tmpPublishedCount;
              if (_stmt.isNull(_columnIndexOfPublishedCount)) {
                _tmpPublishedCount = null;
              } else {
                _tmpPublishedCount = (int) _stmt.getLong(_columnIndexOfPublishedCount);
              }
              final Integer _tmpReadcastsCount;
              if (_stmt.isNull(_columnIndexOfReadcastsCount)) {
                _tmpReadcastsCount = null;
              } else {
                _tmpReadcastsCount = (int) _stmt.getLong(_columnIndexOfReadcastsCount);
              }
              final Integer _tmpReadsCount;
              if (_stmt.isNull(_columnIndexOfReadsCount)) {
                _tmpReadsCount = null;
              } else {
                _tmpReadsCount = (int) _stmt.getLong(_columnIndexOfReadsCount);
              }
              final Integer _tmpServerId_1;
              if (_stmt.isNull(_columnIndexOfServerId)) {
                _tmpServerId_1 = null;
              } else {
                _tmpServerId_1 = (int) _stmt.getLong(_columnIndexOfServerId);
              }
              final Boolean _tmpUnavailable;
              final Integer _tmp_3;
              if (_stmt.isNull(_columnIndexOfUnavailable)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = (int) _stmt.getLong(_columnIndexOfUnavailable);
              }
              _tmpUnavailable = _tmp_3 == null ? null : _tmp_3 != 0;
              final Integer _tmpUpdatedAt;
              if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = (int) _stmt.getLong(_columnIndexOfUpdatedAt);
              }
              final String _tmpUsername;
              if (_stmt.isNull(_columnIndexOfUsername)) {
                _tmpUsername = null;
              } else {
                _tmpUsername = _stmt.getText(_columnIndexOfUsername);
              }
              final EditorialBlurb _tmpEditorialBlurb;
              // The blurb is null only when all four columns are NULL. If any one is present, an
              // object is built with the others left null. For example, only blurb_header = "H"
              // gives EditorialBlurb(null, null, "H", null).
              if (_stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfHeader) && _stmt.isNull(_columnIndexOfFooter)) {
                _tmpEditorialBlurb = null;
              } else {
                final String title;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                  title = null;
                } else {
                  title = _stmt.getText(_columnIndexOfTitle);
                }
                final String description;
                if (_stmt.isNull(_columnIndexOfDescription)) {
                  description = null;
                } else {
                  description = _stmt.getText(_columnIndexOfDescription);
                }
                final String header;
                if (_stmt.isNull(_columnIndexOfHeader)) {
                  header = null;
                } else {
                  header = _stmt.getText(_columnIndexOfHeader);
                }
                final String footer;
                if (_stmt.isNull(_columnIndexOfFooter)) {
                  footer = null;
                } else {
                  footer = _stmt.getText(_columnIndexOfFooter);
                }
                _tmpEditorialBlurb = new EditorialBlurb(title,description,header,footer);
              }
              // The 25 arguments follow the column order above, with the converted counts and the
              // assembled blurb in their slots. Many share the Integer or String types, so a
              // misordering would still compile.
              _result = new User(_tmpId,_tmpAbout,_tmpCollectionsCount,_tmpCreatedAt,_tmpCurrentUserIsFollowing,_tmpFirstDocColor,_tmpFirstDocId,_tmpFollowerCount,_tmpFollowingCount,_tmpHasProfileImage,_tmpIsVerified,_tmpMostPopularTitle,_tmpName,_tmpPrimaryContributionType,_tmpContributionCounts,_tmpProfileImageColor,_tmpProfileImageText,_tmpPublishedCount,_tmpReadcastsCount,_tmpReadsCount,_tmpServerId_1,_tmpUnavailable,_tmpUpdatedAt,_tmpUsername,_tmpEditorialBlurb);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _stmt.close();
          }
      }
      // Deletes every FollowedItems row with the server id and returns Unit.INSTANCE. Afterwards,
      // operation 8 with the same key answers false.
      case 4: {
          SQLiteConnection _connection = (SQLiteConnection) __connection;
          String _sql = "DELETE FROM FollowedItems WHERE server_id=(?)";
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, key);
            // One step executes the DELETE. The statement is closed in the finally block before
            // Unit is returned.
            _stmt.step();
          } finally {
            _stmt.close();
          }
          return Unit.INSTANCE;
      }
      // Cases 5 to 22 each delegate to one helper. Every helper reads key from the field, so the
      // connection is the only thing passed along.
      case 5: return queryEditions(__connection);
      case 6: return queryReadingHistory(__connection);
      case 7: return queryDocCollectionListings(__connection);
      case 8: return hasFollowedItem(__connection);
      case 9: return queryAudiobookChapters(__connection);
      case 10: return deleteDocumentEntitlements(__connection);
      case 11: return queryReviewByDocument(__connection);
      case 12: return queryReviewByServerId(__connection);
      case 13: return deleteTrustedSourceCitations(__connection);
      case 14: return queryBlockedUsers(__connection);
      case 15: return deleteOfflineAudioDrm(__connection);
      case 16: return deleteCollections(__connection);
      case 17: return deleteAudiobookChapters(__connection);
      case 18: return queryOfflineAudioDrm(__connection);
      case 19: return deleteDocCollectionListings(__connection);
      case 20: return queryContribution(__connection);
      case 21: return queryDocCollectionListingByDocId(__connection);
      case 22: return deleteEditions(__connection);
      // Operation 0 (Compose snapshot observer reset) and the default (WorkManager's workspec
      // query) are library copies that no file builds; they stand in RoomQueryDispatcherLibraryTwin.
      default:
          // Any code outside 1 to 22 ends here. The exception is thrown inside the try, caught by
          // the outer catch, and rethrown as the same IllegalArgumentException.
          throw new IllegalArgumentException("No app query for operation " + operation);
    } } catch (Throwable __t) { throw rethrow(__t); }
  }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at run time, and the original throwable is
        // thrown as itself, checked or not. The declared RuntimeException return type is never
        // produced. It only lets callers write throw rethrow(t), so the compiler sees that path
        // end.
        throw (T) thrown;
    }
}
