/*
 * Most public methods wrap their SQL in read or write, which move to dispatcher and pass a
 * connection from performSuspending to a block built from a few helpers. execute binds and steps
 * one statement, insert builds an INSERT OR REPLACE from an ordered column map, update builds an
 * UPDATE keyed by _id, and queryRows maps each result row through a reader. The *Values functions
 * turn a model into that column map and the read* functions turn a row back by looking columns up
 * by name, so both must use RoomSchema's column names. Collections carry relations: saving writes
 * their users and replaces their citations, and reading joins these back on the same connection. A
 * few methods hand the connection to RoomQueryDispatcher, RoomQueryDispatcher2 or UiActionLambda
 * with a fixed code instead of building SQL here.
 */
package unnamed

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.migration.Migration
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import com.solvirel.app.features.DevSettings
import com.solvirel.data.db.room.AbstractSolvirelRoomDb
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import com.solvirel.dataia.room.model.AudiobookChapter
import com.solvirel.dataia.room.model.Collection
import com.solvirel.dataia.room.model.CollectionWithMetadata
import com.solvirel.dataia.room.model.Contribution
import com.solvirel.dataia.room.model.ContributionWithUser
import com.solvirel.dataia.room.model.ContributionCounts
import com.solvirel.dataia.room.model.DbNotification
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import com.solvirel.dataia.room.model.DocCollectionListing
import com.solvirel.dataia.room.model.Edition
import com.solvirel.dataia.room.model.EditorialBlurb
import com.solvirel.dataia.room.model.Interest
import com.solvirel.dataia.room.model.Review
import com.solvirel.dataia.room.model.TrustedSourceCitation
import com.solvirel.dataia.room.model.User
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The app's Room-backed store. SolvirelApp builds the database from [context] and [migrations]
 * into [realDb], then sets [solvirelDB] and [dao]; everything here runs after that. Reads and
 * writes run on [dispatcher] through Room's connection API, with values bound as parameters.
 *
 * Storage formats chosen here: an annotation's type is stored by enum name, pdf_rects and a user's
 * contribution_counts as JSON, a notification's documents and a collection's doc_ids as
 * comma-separated ids, booleans as 0/1. An _id is written as given, so null (or the unset -1 of an
 * annotation's model default or of a collection mapped from the server) lets SQLite assign it.
 */
class RoomDocumentStore(
    val context: Context,
    val migrations: List<Migration>,
    val logger: Logger,
    val dispatcher: CoroutineContext,
) : AnnotationDao {
    /**
     * Not read by this class, which works only through solvirelDB and dao.
     */
    lateinit var realDb: RoomDatabase.Builder<AbstractSolvirelRoomDb>
    /**
     * Almost every method dereferences this lateinit, so a call made before SolvirelApp sets it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var solvirelDB: AbstractSolvirelRoomDb
    /**
     * Used only by insertOfflineAudioDrm, which passes it to UiActionLambda.
     */
    lateinit var dao: RoomRelationLoader

    /**
     * Encodes and decodes the JSON columns pdf_rects and contribution_counts.
     */
    private val gson = Gson()

    /** On logout every table of the signed-out user is emptied. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LogoutEvent) {
        logQuery("Clearing all tables on logout")
        // Called directly on the EventBus background thread, outside write and dispatcher.
        solvirelDB.clearAllTables()
    }

    // Annotations

    override suspend fun insertAnnotation(annotation: Annotation): Long = write {
        logQuery("Inserting annotation $annotation")
        // An _id of null or -1 is sent as NULL, so SQLite assigns the row id that is returned. An
        // existing _id replaces that row through OR REPLACE.
        insert(it, "Annotations", annotationValues(annotation))
    }

    override suspend fun updateAnnotation(annotation: Annotation) = write {
        logQuery("Updating annotation $annotation")
        // Every column except _id is set on the row whose _id matches. A null _id binds NULL, and
        // _id = NULL matches no row, so nothing changes.
        update(it, "Annotations", annotationValues(annotation), annotation._id)
    }

    override suspend fun getAnnotation(id: Long?): Annotation? = read {
        // A null id gives null without running a query. _id is the key, so at most one row comes
        // back.
        if (id == null) null else queryRows(it, "SELECT * FROM Annotations WHERE _id=(?)", listOf(id), ::readAnnotation).firstOrNull()
    }

    override suspend fun deleteAnnotation(id: Long?) = write {
        logQuery("Deleting annotation $id")
        // A null id binds NULL, which matches no row.
        execute(it, "DELETE FROM Annotations WHERE _id=(?)", listOf(id))
    }

    override fun getAllAnnotations(): Flow<List<Annotation>?> =
        createFlow(solvirelDB, false, arrayOf("Annotations")) {
            // Runs again whenever Annotations is written. Rows with deleted other than 0 are left
            // out, and the newest created_at comes first.
            queryRows(it, "SELECT * FROM Annotations WHERE deleted=0 ORDER BY created_at DESC", emptyList(), ::readAnnotation)
        }

    // Collections

    /** Writes the collection row, then its creator and trusted source users and its citations. */
    override suspend fun insertCollection(metadata: CollectionWithMetadata): Long = write {
        logQuery("Inserting collection ${metadata.collection}")
        // The collection row goes in first. Its row id is returned only after the relations are
        // saved, and everything commits in the one write.
        val rowId = insert(it, "Collections", collectionValues(metadata.collection))
        saveRelations(it, metadata)
        rowId
    }

    override suspend fun updateCollection(metadata: CollectionWithMetadata) = write {
        logQuery("Updating collection ${metadata.collection}")
        update(it, "Collections", collectionValues(metadata.collection), metadata.collection._id)
        saveRelations(it, metadata)
    }

    /**
     * Saves a collection received from the server: any stored row with the same server_id is
     * replaced, so a collection is never stored twice.
     */
    override suspend fun saveCollection(metadata: CollectionWithMetadata) = write {
        val collection = metadata.collection
        logQuery("Saving collection $collection")
        if (collection.serverId != null) {
            // Deleting by server_id first turns the insert into a replacement with a possibly new
            // _id. For example, a stored row with _id 5 and server id 900, saved again with a null
            // _id, is deleted and comes back under the next free id. Without a serverId nothing is
            // deleted.
            execute(it, "DELETE FROM Collections WHERE server_id=(?)", listOf(collection.serverId))
        }
        insert(it, "Collections", collectionValues(collection))
        saveRelations(it, metadata)
    }

    /** A deleted (deleted != 0) or missing row gives null. */
    override suspend fun getCollection(id: Long?): CollectionWithMetadata? = read { connection ->
        if (id == null) return@read null
        // deleted = 0 is checked in SQL, so a soft-deleted row reads as missing. The relations
        // load on the same connection.
        queryRows(connection, "SELECT * FROM Collections WHERE _id=(?) AND deleted = 0", listOf(id), ::readCollectionRow)
            .firstOrNull()?.let { withMetadata(connection, it) }
    }

    /** The stored, not deleted collection with this server id (SavedLibraryRepo's saved collections). */
    override suspend fun getCollectionByServerId(serverId: Int): CollectionWithMetadata? = read { connection ->
        queryRows(connection, "SELECT * FROM Collections WHERE server_id=(?) AND deleted = 0", listOf(serverId), ::readCollectionRow)
            .firstOrNull()?.let { withMetadata(connection, it) }
    }

    /**
     * type must match the stored text exactly, and deleted rows are skipped.
     */
    override suspend fun readCollection(type: String): List<CollectionWithMetadata> = read { connection ->
        queryRows(connection, "SELECT * FROM Collections WHERE type=(?) AND deleted = 0", listOf(type), ::readCollectionRow)
            .map { withMetadata(connection, it) }
    }

    override suspend fun readCollectionsByCreator(creatorId: Int): List<CollectionWithMetadata> = read { connection ->
        queryRows(connection, "SELECT * FROM Collections WHERE creator_id=(?) AND deleted = 0", listOf(creatorId), ::readCollectionRow)
            .map { withMetadata(connection, it) }
    }

    private fun withMetadata(connection: SQLiteConnection, collection: Collection): CollectionWithMetadata {
        // creatorId is an Int widened to Long, while trustedSourceUserId is already a Long. Both
        // are matched against Users.server_id, and a user not stored gives null rather than an
        // error.
        val creator = collection.creatorId?.let { userId -> findUser(connection, userId.toLong()) }
        val trustedSourceUser = collection.trustedSourceUserId?.let { userId -> findUser(connection, userId) }
        // Citations are keyed by the collection's server id, not its _id, so a collection without
        // a serverId always reads back with none.
        val citations = if (collection.serverId == null) emptyList() else queryRows(
            connection,
            "SELECT * FROM TrustedSourceCitations WHERE collection_id=(?)",
            listOf(collection.serverId),
            ::readCitation
        )
        return CollectionWithMetadata(collection, creator, trustedSourceUser, citations)
    }

    override suspend fun deleteCollection(id: Long?) = write {
        logQuery("Deleting collection $id")
        // A hard delete, unlike the deleted flag the getters filter on. The collection's users and
        // citations stay in their tables.
        execute(it, "DELETE FROM Collections WHERE _id=(?)", listOf(id))
    }

    override suspend fun removeAllCollections() = write {
        logQuery("Deleting all collections")
        // Removes only Collections rows. Users, citations and DocCollectionListings are left as
        // they are.
        execute(it, "DELETE FROM Collections", emptyList())
    }

    /** The listings of a collection that are not flagged deleted, in _id order. */
    suspend fun getCollectionMembers(collectionId: Int): List<DocCollectionListing> = read {
        // A listing whose deleted is NULL is also left out, because NULL = 0 is not true in SQL.
        queryRows(it, "SELECT * FROM DocCollectionListings WHERE collection_id=(?) AND deleted=0 ORDER BY _id ASC", listOf(collectionId)) { row ->
            DocCollectionListing(row.long("_id"), row.int("collection_id"), row.int("deleted"), row.int("doc_id"))
        }
    }

    /** Each DocCollectionListing row links one document to one collection. */
    suspend fun saveListing(listing: DocCollectionListing) = write {
        logQuery("Saving listing $listing")
        // A null _id lets SQLite assign one, and an existing _id replaces that row.
        insert(
            it, "DocCollectionListings", linkedMapOf(
                "_id" to listing._id,
                "collection_id" to listing.collectionId,
                "deleted" to listing.deleted,
                "doc_id" to listing.docId,
            )
        )
    }

    /** Every annotation row goes (on logout, PresenterActionLambda 11): Room's "DELETE FROM Annotations" (RoomQueryDispatcher2 11). */
    suspend fun deleteAllAnnotations() = write {
        logQuery("Deleting all annotations")
        RoomQueryDispatcher2(11).invoke(it)
    }

    // Reviews

    /** Every review row goes (on logout, PresenterActionLambda 9): Room's "DELETE FROM Reviews" (RoomQueryDispatcher2 12). */
    suspend fun deleteAllReviews() = write {
        logQuery("Deleting all reviews")
        RoomQueryDispatcher2(12).invoke(it)
    }

    /** Inserts a new review or replaces the row with the same _id. */
    override suspend fun saveReview(review: Review) = write {
        logQuery("Saving review $review")
        // Unlike annotationValues and collectionValues, _id is passed unfiltered. Null lets SQLite
        // assign one, and any other value, -1 included, is stored as the key.
        insert(
            it, "Reviews", linkedMapOf(
                "_id" to review._id,
                "deleted" to review.deleted,
                "document_id" to review.document_id,
                "rating" to review.rating,
                "review_text" to review.reviewText,
                "server_id" to review.serverId,
                "positive_vote_count" to review.positiveVoteCount,
                "negative_vote_count" to review.negativeVoteCount,
            )
        )
        // The row id from insert is dropped, so the method yields Unit.
        Unit
    }

    override suspend fun getReview(id: Long?): Review? = read {
        if (id == null) null else queryRows(it, "SELECT * FROM Reviews WHERE _id=(?)", listOf(id), ::readReview).firstOrNull()
    }

    override suspend fun queryReviewByDocument(docId: Int): List<Review> = read {
        // Rows flagged deleted are included. The flag reaches callers in Review.deleted.
        queryRows(it, "SELECT * FROM Reviews WHERE document_id=(?)", listOf(docId), ::readReview)
    }

    override suspend fun deleteReview(id: Long?) = write {
        logQuery("Deleting review $id")
        execute(it, "DELETE FROM Reviews WHERE _id=(?)", listOf(id))
    }

    // Document relations (DocumentRepository reads them onto a stored document)

    /** The contributions of a document, each with its user when the Users table holds it. */
    suspend fun getContributionsWithUsers(docId: Int): List<ContributionWithUser> = read { connection ->
        queryRows(connection, "SELECT * FROM Contributions WHERE document_id=(?)", listOf(docId), ::readContribution)
            .map { ContributionWithUser(it, it.userId?.let { userId -> findUser(connection, userId.toLong()) }) }
    }

    /** The editions stored for a document (edition_server_id is the other edition's document). */
    suspend fun getEditions(docId: Int): List<Edition> = read {
        // A NULL server_id or edition_server_id reads as 0, although the schema declares both NOT
        // NULL.
        queryRows(it, "SELECT * FROM Editions WHERE server_id=(?)", listOf(docId)) { row ->
            Edition(row.long("_id"), row.int("server_id") ?: 0, row.int("edition_server_id") ?: 0)
        }
    }

    /** The stored user with this server id; re-emits when the Users table changes. */
    fun observeUser(serverId: Int): Flow<User?> =
        createFlow(solvirelDB, false, arrayOf("Users")) { findUser(it, serverId.toLong()) }

    /** The stored interests with these server ids, one bound parameter per id. */
    suspend fun getInterests(serverIds: List<Int>): List<Interest> = read {
        // Returns before building SQL, since an empty IN () list is a syntax error.
        if (serverIds.isEmpty()) return@read emptyList()
        // One placeholder per id: [3, 7, 9] gives "?,?,?".
        val placeholders = serverIds.joinToString(",") { "?" }
        // There is no ORDER BY, so the result order is not tied to the order of serverIds, and a
        // duplicate id still matches its row once. NULL title fields fall back to "" and NULL
        // numbers to 0.
        queryRows(it, "SELECT * FROM Interests WHERE server_id IN ($placeholders)", serverIds) { row ->
            Interest(row.int("server_id") ?: 0, row.text("title") ?: "", row.text("short_title") ?: "", row.int("is_group") ?: 0, row.text("analytics_id"))
        }
    }

    /** The chapters of an audiobook. */
    suspend fun getAudiobookChapters(audiobookId: Int): List<AudiobookChapter> = read {
        // audiobook_id has TEXT affinity, and SQLite applies it to the bound integer before
        // comparing, so 12 matches a stored "12".
        queryRows(it, "SELECT * FROM AudiobookChapter WHERE audiobook_id=(?)", listOf(audiobookId)) { row ->
            AudiobookChapter(row.long("_id"), row.text("audiobook_id"), row.int("chapter_number"), row.int("part_number"), row.int("runtime"), row.text("title"))
        }
    }

    /**
     * user_id is read as Int. getContributionsWithUsers widens it to Long for findUser.
     */
    private fun readContribution(row: SQLiteStatement): Contribution = Contribution(
        row.long("_id"),
        row.int("document_id"),
        row.int("server_id"),
        row.int("user_id"),
        row.text("contribution_type"),
    )

    // Notifications

    /** Newest first. */
    override suspend fun loadNotifications(): List<DbNotification> = read {
        queryRows(it, "SELECT * FROM Notifications ORDER BY timestamp DESC", emptyList(), ::readNotification)
    }

    /** Replaces the stored list with the given one. */
    override suspend fun saveNotifications(notifications: List<*>) = write { connection ->
        logQuery("Saving ${notifications.size} notifications")
        // The delete and the inserts share one write transaction, so they commit together or not
        // at all.
        execute(connection, "DELETE FROM Notifications", emptyList())
        for (item in notifications) {
            // Every element must be a DbNotification. Any other type throws ClassCastException
            // partway through, and the transaction then rolls back.
            val notification = item as DbNotification
            // docs are joined with commas, so [12, 40] gives "12,40". Null docs give NULL, which
            // readNotification turns into an empty array.
            insert(
                connection, "Notifications", linkedMapOf(
                    "_id" to notification._id,
                    "analytics_id" to notification.analyticId,
                    "type" to notification.type,
                    "title" to notification.title,
                    "message" to notification.message,
                    "documents" to notification.docs?.joinToString(","),
                    "timestamp" to notification.timestamp,
                    "read" to notification.read,
                )
            )
        }
    }

    override suspend fun clearNotifications() = write {
        logQuery("Clearing notifications")
        execute(it, "DELETE FROM Notifications", emptyList())
    }

    // Offline audio DRM (AudiobookTokenRepoImpl: an audiobook's playback URL, token and licence data)

    /** The OfflineAudioDrm row of [docId] (RoomQueryDispatcher 18); null when none is stored. */
    suspend fun getOfflineAudioDrm(docId: Int): DbOfflineAudioDrm? = read {
        // A null result passes the nullable cast, while a result of any other type throws
        // ClassCastException.
        RoomQueryDispatcher(docId, 18).invoke(it) as DbOfflineAudioDrm?
    }

    /** Stores [drm], replacing its document's row (the DAO's OfflineAudioDrm adapter, UiActionLambda 21). */
    suspend fun insertOfflineAudioDrm(drm: DbOfflineAudioDrm) = write {
        logQuery("Saving offline audio DRM for ${drm.docId}")
        // Code 21 selects UiActionLambda's OfflineAudioDrm insert through dao. Its result is
        // dropped.
        UiActionLambda(21, dao, drm).invoke(it)
        Unit
    }

    /** Removes the OfflineAudioDrm row of [docId] (RoomQueryDispatcher 15). */
    suspend fun deleteOfflineAudioDrm(docId: Int) = write {
        logQuery("Deleting offline audio DRM for $docId")
        // Code 15 selects the delete for docId. It runs inside write's transaction.
        RoomQueryDispatcher(docId, 15).invoke(it)
        Unit
    }

    // Connection helpers

    private suspend fun <R> read(block: (SQLiteConnection) -> R): R =
        withContext(dispatcher) { performSuspending(solvirelDB, true, false, block) }

    /**
     * read passes isReadOnly true and no transaction. write passes isReadOnly false with a
     * transaction, so each write block commits whole or rolls back when it throws. Both switch to
     * dispatcher first.
     */
    private suspend fun <R> write(block: (SQLiteConnection) -> R): R =
        withContext(dispatcher) { performSuspending(solvirelDB, false, true, block) }

    private fun logQuery(message: String) {
        // Messages are built before this check, so a caller's string interpolation runs even when
        // the dev flag is off.
        if (DevSettings.Features.logRoomQueries.isOn) {
            Logger.debug("RoomDatabase", message)
        }
    }

    /**
     * Positions are 1-based in list order. Booleans become 0 or 1. Every Number, Double included,
     * goes through bindLong, so 2.75 is stored as 2. Anything else is bound as its toString().
     */
    private fun bind(statement: SQLiteStatement, args: List<Any?>) {
        args.forEachIndexed { index, value ->
            val position = index + 1
            when (value) {
                null -> statement.bindNull(position)
                is Boolean -> statement.bindLong(position, if (value) 1L else 0L)
                is Number -> statement.bindLong(position, value.toLong())
                else -> statement.bindText(position, value.toString())
            }
        }
    }

    private fun execute(connection: SQLiteConnection, sql: String, args: List<Any?>) {
        connection.prepare(sql).use { statement ->
            bind(statement, args)
            // A single step is enough for statements that return no rows. use closes the statement
            // even when binding or stepping throws.
            statement.step()
        }
    }

    /** INSERT OR REPLACE of the given columns; returns the new row id. */
    private fun insert(connection: SQLiteConnection, table: String, values: Map<String, Any?>): Long {
        // The column list, the placeholders and the values all follow the map's key order, which
        // is why callers pass linkedMapOf.
        val columns = values.keys.joinToString(",") { "`$it`" }
        val placeholders = values.keys.joinToString(",") { "?" }
        // For example, a map of _id to null and title to "A" on Collections gives INSERT OR
        // REPLACE INTO `Collections` (`_id`,`title`) VALUES (?,?) with [null, "A"].
        execute(connection, "INSERT OR REPLACE INTO `$table` ($columns) VALUES ($placeholders)", values.values.toList())
        // Read on the same connection right after the insert, so the result is this insert's row
        // id. It is -1 only if the query yields no row.
        return connection.prepare("SELECT last_insert_rowid()").use { statement ->
            if (statement.step()) statement.getLong(0) else -1L
        }
    }

    private fun update(connection: SQLiteConnection, table: String, values: Map<String, Any?>, id: Long?) {
        // _id is left out of SET and bound last for the WHERE. For example, _id 5 with title "A"
        // gives UPDATE ... SET `title` = ? WHERE _id = ? bound to ["A", 5].
        val columns = values.keys.filter { it != "_id" }
        val assignments = columns.joinToString(",") { "`$it` = ?" }
        execute(connection, "UPDATE `$table` SET $assignments WHERE _id = ?", columns.map { values[it] } + id)
    }

    private fun <T> queryRows(connection: SQLiteConnection, sql: String, args: List<Any?>, mapper: (SQLiteStatement) -> T): List<T> {
        return connection.prepare(sql).use { statement ->
            bind(statement, args)
            val rows = ArrayList<T>()
            // The mapper reads the current row while the statement is open and must return a value
            // built from it, not keep the statement.
            while (statement.step()) {
                rows.add(mapper(statement))
            }
            rows
        }
    }

    private fun SQLiteStatement.column(name: String): Int {
        // A linear search by name on every field read. A column missing from the result, such as
        // one that a narrower SELECT leaves out, throws IllegalArgumentException.
        for (index in 0 until getColumnCount()) {
            if (getColumnName(index) == name) return index
        }
        throw IllegalArgumentException("Column '$name' does not exist")
    }

    /**
     * Each of these returns null for SQL NULL. int truncates the long, and bool treats any nonzero
     * value as true.
     */
    private fun SQLiteStatement.text(name: String): String? = column(name).let { if (isNull(it)) null else getText(it) }
    private fun SQLiteStatement.long(name: String): Long? = column(name).let { if (isNull(it)) null else getLong(it) }
    private fun SQLiteStatement.int(name: String): Int? = long(name)?.toInt()
    private fun SQLiteStatement.bool(name: String): Boolean? = long(name)?.let { it != 0L }

    /**
     * Blank or non-numeric pieces are dropped: "3, x,,7" gives [3, 7]. An empty string gives an
     * empty list, and null stays null.
     */
    private fun parseIds(text: String?): List<Int>? =
        text?.split(",")?.mapNotNull { it.trim().toIntOrNull() }

    // Row mapping

    private fun annotationValues(annotation: Annotation): Map<String, Any?> = linkedMapOf(
        "_id" to annotation._id?.takeIf { it != -1L },
        "server_id" to annotation.server_id,
        "created_at" to annotation.created_at,
        "document_id" to annotation.document_id,
        "page_number" to annotation.page_number,
        "offset" to annotation.start_offset,
        "end_offset" to annotation.end_offset,
        "preview_text" to annotation.preview_text,
        "first_block" to annotation.first_block,
        "type" to annotation.type.name,
        "deleted" to annotation.deleted,
        "note" to annotation.note,
        "pdf_rects" to gson.toJson(annotation.pdf_rects),
    )

    /**
     * type must be a non-null enum name, or valueOf throws. annotationValues always writes
     * pdf_rects as JSON, a null array as the text null, which fromJson turns back into null and so
     * into an empty array here.
     */
    private fun readAnnotation(row: SQLiteStatement): Annotation = Annotation(
        row.long("_id"),
        row.int("server_id"),
        row.int("created_at"),
        row.int("document_id"),
        row.int("page_number"),
        row.int("offset"),
        row.int("end_offset"),
        row.text("preview_text"),
        row.text("first_block"),
        AnnotationType.valueOf(row.text("type")!!),
        row.int("deleted"),
        row.text("note"),
        row.text("pdf_rects")?.let { gson.fromJson(it, Array<PdfRect>::class.java) } ?: emptyArray(),
    )

    /**
     * An _id of -1 becomes NULL, as in annotationValues. A null editorialBlurb leaves all four
     * blurb columns NULL.
     */
    private fun collectionValues(collection: Collection): Map<String, Any?> = linkedMapOf(
        "_id" to collection._id?.takeIf { it != -1L },
        "creator_id" to collection.creatorId,
        "trusted_source_user_id" to collection.trustedSourceUserId,
        "server_id" to collection.serverId,
        "title" to collection.title,
        "description" to collection.description,
        "privacy" to collection.privacy,
        "document_count" to collection.documentCount,
        "deleted" to collection.deleted,
        "doc_ids" to collection.docIds?.joinToString(","),
        "color" to collection.color,
        "created_at" to collection.createdAt,
        "updated_at" to collection.updatedAt,
        "type" to collection.type,
        "analytics_id" to collection.analyticsId,
        "num_volumes_in_series" to collection.num_volumes_in_series,
        "num_issues_in_series" to collection.num_issues_in_series,
        "blurb_title" to collection.editorialBlurb?.title,
        "blurb_description" to collection.editorialBlurb?.description,
        "blurb_header" to collection.editorialBlurb?.header,
        "blurb_footer" to collection.editorialBlurb?.footer,
    )

    private fun readBlurb(row: SQLiteStatement): EditorialBlurb? {
        val title = row.text("blurb_title")
        val description = row.text("blurb_description")
        val header = row.text("blurb_header")
        val footer = row.text("blurb_footer")
        // With all four columns NULL there is no blurb. A blurb saved with every field null
        // therefore reads back as null.
        return if (title == null && description == null && header == null && footer == null) null
        else EditorialBlurb(title, description, header, footer)
    }

    /**
     * trusted_source_user_id is read as Long and creator_id as Int, matching the types
     * withMetadata passes to findUser.
     */
    private fun readCollectionRow(row: SQLiteStatement): Collection = Collection(
        row.long("_id"),
        row.int("creator_id"),
        row.long("trusted_source_user_id"),
        row.int("server_id"),
        row.text("title"),
        row.text("description"),
        readBlurb(row),
        row.text("privacy"),
        row.int("document_count"),
        row.int("deleted"),
        parseIds(row.text("doc_ids")),
        row.text("color"),
        row.long("created_at"),
        row.long("updated_at"),
        row.text("type"),
        row.text("analytics_id"),
        row.int("num_volumes_in_series"),
        row.int("num_issues_in_series"),
    )

    /**
     * Users are keyed by server_id and citations by the collection's server_id, as the relation
     * loaders read them; the collection's citations are replaced by the given list.
     */
    private fun saveRelations(connection: SQLiteConnection, metadata: CollectionWithMetadata) {
        // Users are saved before the server id check, so they are written even when the collection
        // has no serverId. Its citations are then left untouched.
        metadata.creator?.let { saveUser(connection, it) }
        metadata.trustedSourceUser?.let { saveUser(connection, it) }
        val collectionServerId = metadata.collection.serverId ?: return
        execute(connection, "DELETE FROM TrustedSourceCitations WHERE collection_id=(?)", listOf(collectionServerId))
        for (citation in metadata.citations) {
            // A citation without its own collectionId is stored under the collection's server id.
            insert(
                connection, "TrustedSourceCitations", linkedMapOf(
                    "_id" to citation._id,
                    "collection_id" to (citation.collectionId ?: collectionServerId),
                    "body" to citation.body,
                    "url" to citation.url,
                    "analytics_id" to citation.analyticsId,
                )
            )
        }
    }

    private fun saveUser(connection: SQLiteConnection, user: User) {
        if (user.serverId != null) {
            // The same delete-then-insert as saveCollection. _id is not written, so each save
            // gives the user a new row id.
            execute(connection, "DELETE FROM Users WHERE server_id=(?)", listOf(user.serverId))
        }
        insert(
            connection, "Users", linkedMapOf(
                "about" to user.about,
                "collections_count" to user.collectionsCount,
                "created_at" to user.createdAt,
                "current_user_is_following" to user.currentUserIsFollowing,
                "first_doc_color" to user.firstDocColor,
                "first_doc_id" to user.firstDocId,
                "follower_count" to user.followerCount,
                "following_count" to user.followingCount,
                "has_profile_image" to user.hasProfileImage,
                "is_verified" to user.isVerified,
                "most_popular_title" to user.mostPopularTitle,
                "name" to user.name,
                "primary_contribution_type" to user.primaryContributionType,
                "contribution_counts" to user.contributionCounts?.let { gson.toJson(it) },
                "profile_image_color" to user.profileImageColor,
                "profile_image_text" to user.profileImageText,
                "published_count" to user.publishedCount,
                "readcasts_count" to user.readcastsCount,
                "reads_count" to user.readsCount,
                "server_id" to user.serverId,
                "unavailable" to user.unavailable,
                "updated_at" to user.updatedAt,
                "username" to user.username,
                "blurb_title" to user.editorialBlurb?.title,
                "blurb_description" to user.editorialBlurb?.description,
                "blurb_header" to user.editorialBlurb?.header,
                "blurb_footer" to user.editorialBlurb?.footer,
            )
        )
    }

    /**
     * Users.server_id is an INTEGER column, so Int and Long ids compare alike once bound.
     */
    private fun findUser(connection: SQLiteConnection, serverId: Long): User? =
        queryRows(connection, "SELECT * FROM Users WHERE server_id=(?)", listOf(serverId), ::readUser).firstOrNull()

    /**
     * The INTEGER flags come back through bool and contribution_counts through Gson. A NULL value
     * gives null.
     */
    private fun readUser(row: SQLiteStatement): User = User(
        row.long("_id"),
        row.text("about"),
        row.int("collections_count"),
        row.int("created_at"),
        row.bool("current_user_is_following"),
        row.text("first_doc_color"),
        row.int("first_doc_id"),
        row.int("follower_count"),
        row.int("following_count"),
        row.bool("has_profile_image"),
        row.bool("is_verified"),
        row.text("most_popular_title"),
        row.text("name"),
        row.text("primary_contribution_type"),
        row.text("contribution_counts")?.let { gson.fromJson(it, ContributionCounts::class.java) },
        row.text("profile_image_color"),
        row.text("profile_image_text"),
        row.int("published_count"),
        row.int("readcasts_count"),
        row.int("reads_count"),
        row.int("server_id"),
        row.bool("unavailable"),
        row.int("updated_at"),
        row.text("username"),
        readBlurb(row),
    )

    private fun readCitation(row: SQLiteStatement): TrustedSourceCitation = TrustedSourceCitation(
        row.long("_id"),
        row.int("collection_id"),
        row.text("body"),
        row.text("url"),
        row.text("analytics_id"),
    )

    private fun readReview(row: SQLiteStatement): Review = Review(
        row.long("_id"),
        row.int("deleted"),
        row.int("document_id"),
        row.int("rating"),
        row.text("review_text"),
        row.int("server_id"),
        row.int("positive_vote_count"),
        row.int("negative_vote_count"),
    )

    /**
     * NULL or empty documents give an empty IntArray, never null.
     */
    private fun readNotification(row: SQLiteStatement): DbNotification = DbNotification(
        row.long("_id"),
        row.text("analytics_id"),
        row.text("type"),
        row.text("title"),
        row.text("message"),
        parseIds(row.text("documents"))?.toIntArray() ?: IntArray(0),
        row.int("timestamp"),
        row.bool("read"),
    )
}
