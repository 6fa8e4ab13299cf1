/*
 * Runs one of six fixed read queries against a SqlDatabase and turns the resulting rows into model
 * objects. The kind field picks the query, and queryId is bound as its only parameter. invoke is
 * the single entry point: it handles kinds 0, 1, 4 and every other value inline, and hands kinds 2
 * and 3 to the two private readers. Kinds 0, 1 and 2 read the statement twice: a first loop
 * gathers referenced keys into LongKeyMap instances, the statement is reset, helper.b and helper.a
 * are called with those maps, and a second loop builds the objects and fetches related values by
 * key. Every statement is closed in a finally block, and any Throwable escaping a branch is
 * rethrown unchanged through sneakyThrow.
 */
package unnamed;

import com.solvirel.dataia.room.model.Annotation;
import com.solvirel.dataia.room.model.AnnotationType;
import com.solvirel.dataia.room.model.Collection;
import com.solvirel.dataia.room.model.CollectionWithMetadata;
import com.solvirel.dataia.room.model.Contribution;
import com.solvirel.dataia.room.model.ContributionWithUser;
import com.solvirel.dataia.room.model.EditorialBlurb;
import com.solvirel.dataia.room.model.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Implements the raw Function1 interface, so invoke receives an untyped argument that each branch
 * casts to SqlDatabase. Any other argument type fails with ClassCastException inside invoke's try,
 * and sneakyThrow passes it on unchanged.
 */
public final class CollectionQueries implements Function1 {
    /**
     * Selects the query in invoke: 0 is contributions by document, 1 is collections by creator, 2
     * and 3 are one collection by server id, 4 is annotations by document, and any other value is
     * one annotation by server id.
     */
    public final int kind;
    /**
     * The single bound parameter; what it matches depends on kind (document_id for 0 and 4,
     * creator_id for 1, server_id for every other kind). It is widened from int to long before
     * binding, so a value such as -5 is bound as -5L.
     */
    public final int queryId;
    /**
     * Receives the key maps through its b and a methods between the two passes. Its listener and
     * cache fields are also read into locals in the single-row branches.
     */
    public final RoomRelationLoader helper;

    /**
     * Parameter order differs from field order: queryId comes first and kind last. So new
     * CollectionQueries(42, loader, 3) builds a reader for the collection whose server_id is 42,
     * not one with kind 42.
     */
    public CollectionQueries(int queryId, RoomRelationLoader helper, int kind) {
        this.kind = kind;
        this.queryId = queryId;
        this.helper = helper;
    }

    /**
     * Kind 2: reads at most one live collection with server_id equal to queryId, together with its
     * creator, its trusted-source user and its related list. The first pass walks every matching
     * row, but the second builds only the first row. With no match the result is null, not an
     * object with null fields.
     */
    private final Object readCollectionWithMetadata(Object connection) throws Exception {
        int queryId = this.queryId;
        RoomRelationLoader helper = this.helper;
        SqlDatabase database = (SqlDatabase) connection;
        // A row whose deleted column is NULL does not satisfy deleted = 0 under SQL comparison
        // rules, so only rows stored with 0 come back. The deleted value read further down is
        // therefore 0 whenever a row is built.
        SqlStatement statement = database.A0("SELECT * FROM Collections WHERE server_id=(?) AND deleted = 0");
        long serverId = queryId;
        CollectionWithMetadata metadata;
        try {
            statement.e(1, serverId);
            // Each index comes from passing the statement and a literal column name to
            // ComposeUtils.h. Renaming a Collections column means changing the matching literal
            // here and in the two other Collections readers in this class, which repeat the same
            // list.
            int idIndex = ComposeUtils.h(statement, "_id");
            int creatorIdIndex = ComposeUtils.h(statement, "creator_id");
            int trustedSourceUserIdIndex = ComposeUtils.h(statement, "trusted_source_user_id");
            int serverIdIndex = ComposeUtils.h(statement, "server_id");
            int titleIndex = ComposeUtils.h(statement, "title");
            int descriptionIndex = ComposeUtils.h(statement, "description");
            int privacyIndex = ComposeUtils.h(statement, "privacy");
            int documentCountIndex = ComposeUtils.h(statement, "document_count");
            int deletedIndex = ComposeUtils.h(statement, "deleted");
            int docIdsIndex = ComposeUtils.h(statement, "doc_ids");
            int colorIndex = ComposeUtils.h(statement, "color");
            int createdAtIndex = ComposeUtils.h(statement, "created_at");
            int updatedAtIndex = ComposeUtils.h(statement, "updated_at");
            int typeIndex = ComposeUtils.h(statement, "type");
            int analyticsIdIndex = ComposeUtils.h(statement, "analytics_id");
            int numVolumesIndex = ComposeUtils.h(statement, "num_volumes_in_series");
            int numIssuesIndex = ComposeUtils.h(statement, "num_issues_in_series");
            int blurbTitleIndex = ComposeUtils.h(statement, "blurb_title");
            int blurbDescriptionIndex = ComposeUtils.h(statement, "blurb_description");
            int blurbHeaderIndex = ComposeUtils.h(statement, "blurb_header");
            int blurbFooterIndex = ComposeUtils.h(statement, "blurb_footer");
            // Three maps keyed by long: ids from creator_id, ids from trusted_source_user_id, and
            // one list per distinct server_id. They receive keys in the first pass and are read
            // back by key in the second, so both passes must extract keys the same way.
            LongKeyMap creators = new LongKeyMap(null);
            LongKeyMap trustedSourceUsers = new LongKeyMap(null);
            LongKeyMap relatedByServerId = new LongKeyMap(null);
            // First pass: collect the keys of the related rows
            while (statement.t0()) {
                Long creatorId;
                // creator_id is read here as a full long, not narrowed to int. That makes the key
                // handed to creators equal to the lookup key read again after the reset.
                if (statement.isNull(creatorIdIndex)) {
                    creatorId = null;
                } else {
                    creatorId = statement.getLong(creatorIdIndex);
                }
                if (creatorId != null) {
                    // The value stored is null; only the key is needed at this stage. When several
                    // rows share a creator, j is called once per row with the same key.
                    creators.j(creatorId, null);
                }
                Long trustedSourceUserId;
                if (statement.isNull(trustedSourceUserIdIndex)) {
                    trustedSourceUserId = null;
                } else {
                    trustedSourceUserId = statement.getLong(trustedSourceUserIdIndex);
                }
                if (trustedSourceUserId != null) {
                    // Same treatment as the creator key, in a separate map, so the same user id
                    // can appear in both maps when one user is both creator and trusted source.
                    trustedSourceUsers.j(trustedSourceUserId, null);
                }
                Long rowServerId;
                if (statement.isNull(serverIdIndex)) {
                    rowServerId = null;
                } else {
                    rowServerId = statement.getLong(serverIdIndex);
                }
                // Unlike the user maps, a fresh ArrayList is stored only when d reports the key
                // absent. A server id seen on two rows therefore gets a list only on its first
                // occurrence.
                if (rowServerId != null && !relatedByServerId.d(rowServerId)) {
                    relatedByServerId.j(rowServerId, new ArrayList<>());
                }
            }
            // The second pass reads the same statement again after this reset, with the server_id
            // bound earlier and no new binding.
            statement.reset();
            // helper.b runs for both user maps and helper.a for the list map even when the first
            // pass found no rows, so these calls must accept empty maps. They run before the
            // second pass because the values fetched by key there are what the maps hold after
            // these calls.
            helper.b(database, creators);
            helper.b(database, trustedSourceUsers);
            helper.a(database, relatedByServerId);
            // This is an if, not a while, so if several rows share the server_id only the first
            // one is built and the rest are ignored.
            if (statement.t0()) {
                Long id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                // creator_id is narrowed to int for the Collection field. A stored 4294967297
                // becomes 1 here, while the lookup key read again below keeps the full long. For
                // ids above 2147483647 the stored creatorId and the attached creator can therefore
                // disagree.
                Integer creatorId = statement.isNull(creatorIdIndex) ? null : Integer.valueOf((int) statement.getLong(creatorIdIndex));
                Long trustedSourceUserId = statement.isNull(trustedSourceUserIdIndex) ? null : Long.valueOf(statement.getLong(trustedSourceUserIdIndex));
                // server_id is narrowed the same way. Because the WHERE clause matched it against
                // queryId, which started as an int, the cast keeps the value exactly for any row
                // returned.
                Integer rowServerId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                String title = statement.isNull(titleIndex) ? null : statement.a0(titleIndex);
                String description = statement.isNull(descriptionIndex) ? null : statement.a0(descriptionIndex);
                String privacy = statement.isNull(privacyIndex) ? null : statement.a0(privacyIndex);
                Integer documentCount = statement.isNull(documentCountIndex) ? null : Integer.valueOf((int) statement.getLong(documentCountIndex));
                // Given the deleted = 0 filter, this is 0 for every row that reaches this point;
                // the NULL check never yields null here.
                Integer deleted = statement.isNull(deletedIndex) ? null : Integer.valueOf((int) statement.getLong(deletedIndex));
                String docIdsText;
                if (statement.isNull(docIdsIndex)) {
                    docIdsText = null;
                } else {
                    docIdsText = statement.a0(docIdsIndex);
                }
                // A NULL doc_ids column yields a null list, not an empty one; StringUtils2.b is
                // called only on non-null text.
                ArrayList docIds = docIdsText != null ? StringUtils2.b(docIdsText) : null;
                String color = statement.isNull(colorIndex) ? null : statement.a0(colorIndex);
                // created_at and updated_at stay as Long here, while the annotation branches
                // narrow created_at to Integer.
                Long createdAt = statement.isNull(createdAtIndex) ? null : Long.valueOf(statement.getLong(createdAtIndex));
                Long updatedAt = statement.isNull(updatedAtIndex) ? null : Long.valueOf(statement.getLong(updatedAtIndex));
                String type = statement.isNull(typeIndex) ? null : statement.a0(typeIndex);
                String analyticsId = statement.isNull(analyticsIdIndex) ? null : statement.a0(analyticsIdIndex);
                Integer numVolumes = statement.isNull(numVolumesIndex) ? null : Integer.valueOf((int) statement.getLong(numVolumesIndex));
                Integer numIssues = statement.isNull(numIssuesIndex) ? null : Integer.valueOf((int) statement.getLong(numIssuesIndex));
                EditorialBlurb blurb;
                // The blurb is null only when all four blurb columns are NULL. If any one holds a
                // value, an EditorialBlurb is built with the others left null; for example, a row
                // with only blurb_footer set gives a blurb whose title, description and header are
                // null.
                if (statement.isNull(blurbTitleIndex) && (statement.isNull(blurbDescriptionIndex)
                        && (statement.isNull(blurbHeaderIndex) && statement.isNull(blurbFooterIndex)))) {
                    blurb = null;
                } else {
                    String blurbTitle = statement.isNull(blurbTitleIndex) ? null : statement.a0(blurbTitleIndex);
                    String blurbDescription = statement.isNull(blurbDescriptionIndex) ? null : statement.a0(blurbDescriptionIndex);
                    String blurbHeader = statement.isNull(blurbHeaderIndex) ? null : statement.a0(blurbHeaderIndex);
                    String blurbFooter = statement.isNull(blurbFooterIndex) ? null : statement.a0(blurbFooterIndex);
                    blurb = new EditorialBlurb(blurbTitle, blurbDescription, blurbHeader, blurbFooter);
                }
                // blurb is passed seventh, between description and privacy, even though its
                // columns are read last. Keep this order in step with the Collection constructor,
                // since several neighbouring arguments share the types String and Integer and a
                // swap would still compile.
                Collection collection = new Collection(id, creatorId, trustedSourceUserId, rowServerId, title, description,
                        blurb, privacy, documentCount, deleted, docIds, color, createdAt, updatedAt, type, analyticsId,
                        numVolumes, numIssues);
                // The keys are read again from the current row as long rather than reusing the
                // narrowed Integer values above, so each lookup uses exactly the value the first
                // pass stored.
                Long creatorKey;
                if (statement.isNull(creatorIdIndex)) {
                    creatorKey = null;
                } else {
                    creatorKey = statement.getLong(creatorIdIndex);
                }
                // A NULL creator_id gives a null creator without touching the map. For a non-null
                // key the creator is whatever creators.e returns, which may itself be null.
                User creator = creatorKey != null ? (User) creators.e(creatorKey.longValue()) : null;
                Long trustedSourceKey;
                if (statement.isNull(trustedSourceUserIdIndex)) {
                    trustedSourceKey = null;
                } else {
                    trustedSourceKey = statement.getLong(trustedSourceUserIdIndex);
                }
                // The trusted-source user follows the same rule, with its own map and its own NULL
                // check.
                User trustedSourceUser = trustedSourceKey != null ? (User) trustedSourceUsers.e(trustedSourceKey.longValue()) : null;
                Long serverKey;
                if (statement.isNull(serverIdIndex)) {
                    serverKey = null;
                } else {
                    serverKey = statement.getLong(serverIdIndex);
                }
                List related;
                // A NULL server_id gives a new empty list, so the related value handed to
                // CollectionWithMetadata is never null on this branch.
                if (serverKey != null) {
                    Object value = relatedByServerId.e(serverKey);
                    // Each non-null server id received a list in the first pass. This throw fires
                    // only if the map yields null for that key after helper.a ran, and the finally
                    // block still closes the statement.
                    if (value == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    related = (List) value;
                } else {
                    related = new ArrayList<>();
                }
                // The metadata object combines the narrowed Collection fields with users looked up
                // by long keys; see the creator_id note above for ids beyond int range.
                metadata = new CollectionWithMetadata(collection, creator, trustedSourceUser, related);
            } else {
                metadata = null;
            }
        } finally {
            // Closing in finally runs on every path, including the IllegalStateException above and
            // any exception from helper.a or helper.b.
            statement.close();
        }
        return metadata;
    }

    /**
     * Kind 3: uses the same column mapping as readCollectionWithMetadata but in a single pass. It
     * has no key maps and no helper calls, and returns a bare Collection, or null when no live row
     * matches.
     */
    private final Object readCollection(Object connection) throws Exception {
        int queryId = this.queryId;
        RoomRelationLoader helper = this.helper;
        SqlDatabase database = (SqlDatabase) connection;
        // This SQL differs from the kind 2 query only in the spacing around deleted=0, so both
        // select the same rows.
        SqlStatement statement = database.A0("SELECT * FROM Collections WHERE server_id=(?) AND deleted=0");
        long serverId = queryId;
        Object result;
        try {
            // The parameter is bound before any column index is looked up, as in every branch of
            // this class.
            statement.e(1, serverId);
            int idIndex = ComposeUtils.h(statement, "_id");
            int creatorIdIndex = ComposeUtils.h(statement, "creator_id");
            int trustedSourceUserIdIndex = ComposeUtils.h(statement, "trusted_source_user_id");
            int serverIdIndex = ComposeUtils.h(statement, "server_id");
            int titleIndex = ComposeUtils.h(statement, "title");
            int descriptionIndex = ComposeUtils.h(statement, "description");
            int privacyIndex = ComposeUtils.h(statement, "privacy");
            int documentCountIndex = ComposeUtils.h(statement, "document_count");
            int deletedIndex = ComposeUtils.h(statement, "deleted");
            int docIdsIndex = ComposeUtils.h(statement, "doc_ids");
            int colorIndex = ComposeUtils.h(statement, "color");
            int createdAtIndex = ComposeUtils.h(statement, "created_at");
            int updatedAtIndex = ComposeUtils.h(statement, "updated_at");
            int typeIndex = ComposeUtils.h(statement, "type");
            int analyticsIdIndex = ComposeUtils.h(statement, "analytics_id");
            int numVolumesIndex = ComposeUtils.h(statement, "num_volumes_in_series");
            int numIssuesIndex = ComposeUtils.h(statement, "num_issues_in_series");
            int blurbTitleIndex = ComposeUtils.h(statement, "blurb_title");
            int blurbDescriptionIndex = ComposeUtils.h(statement, "blurb_description");
            int blurbHeaderIndex = ComposeUtils.h(statement, "blurb_header");
            int blurbFooterIndex = ComposeUtils.h(statement, "blurb_footer");
            // result starts as null so that an empty result set returns null.
            result = null;
            // Only the first matching row is turned into a Collection; any further matches are
            // left unread.
            if (statement.t0()) {
                Long id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                Integer creatorId;
                if (statement.isNull(creatorIdIndex)) {
                    creatorId = null;
                } else {
                    // The narrowed creator_id is stored directly, and no user lookup follows, so a
                    // value above int range wraps with nothing to cross-check it against.
                    creatorId = (int) statement.getLong(creatorIdIndex);
                }
                Long trustedSourceUserId = statement.isNull(trustedSourceUserIdIndex) ? null : Long.valueOf(statement.getLong(trustedSourceUserIdIndex));
                Integer rowServerId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                String title = statement.isNull(titleIndex) ? null : statement.a0(titleIndex);
                String description = statement.isNull(descriptionIndex) ? null : statement.a0(descriptionIndex);
                String privacy = statement.isNull(privacyIndex) ? null : statement.a0(privacyIndex);
                Integer documentCount = statement.isNull(documentCountIndex) ? null : Integer.valueOf((int) statement.getLong(documentCountIndex));
                Integer deleted = statement.isNull(deletedIndex) ? null : Integer.valueOf((int) statement.getLong(deletedIndex));
                String docIdsText;
                if (statement.isNull(docIdsIndex)) {
                    docIdsText = null;
                } else {
                    docIdsText = statement.a0(docIdsIndex);
                }
                RoomConverters converters = helper.listener;
                // As in kind 2, a NULL doc_ids gives a null list, and StringUtils2.b is only
                // called on non-null text.
                ArrayList docIds = docIdsText != null ? StringUtils2.b(docIdsText) : null;
                String color = statement.isNull(colorIndex) ? null : statement.a0(colorIndex);
                Long createdAt = statement.isNull(createdAtIndex) ? null : Long.valueOf(statement.getLong(createdAtIndex));
                Long updatedAt = statement.isNull(updatedAtIndex) ? null : Long.valueOf(statement.getLong(updatedAtIndex));
                String type = statement.isNull(typeIndex) ? null : statement.a0(typeIndex);
                String analyticsId = statement.isNull(analyticsIdIndex) ? null : statement.a0(analyticsIdIndex);
                Integer numVolumes = statement.isNull(numVolumesIndex) ? null : Integer.valueOf((int) statement.getLong(numVolumesIndex));
                Integer numIssues = statement.isNull(numIssuesIndex) ? null : Integer.valueOf((int) statement.getLong(numIssuesIndex));
                EditorialBlurb blurb;
                // The same all-four-NULL rule decides whether a blurb exists; the footer is read
                // with an explicit if, which gives the same result as the ternaries above it.
                if (statement.isNull(blurbTitleIndex) && (statement.isNull(blurbDescriptionIndex)
                        && (statement.isNull(blurbHeaderIndex) && statement.isNull(blurbFooterIndex)))) {
                    blurb = null;
                } else {
                    String blurbTitle = statement.isNull(blurbTitleIndex) ? null : statement.a0(blurbTitleIndex);
                    String blurbDescription = statement.isNull(blurbDescriptionIndex) ? null : statement.a0(blurbDescriptionIndex);
                    String blurbHeader = statement.isNull(blurbHeaderIndex) ? null : statement.a0(blurbHeaderIndex);
                    String blurbFooter = null;
                    if (!statement.isNull(blurbFooterIndex)) {
                        blurbFooter = statement.a0(blurbFooterIndex);
                    }
                    blurb = new EditorialBlurb(blurbTitle, blurbDescription, blurbHeader, blurbFooter);
                }
                // The creator, the trusted-source user and the related list are not attached here;
                // they are only available through kind 2.
                result = new Collection(id, creatorId, trustedSourceUserId, rowServerId, title, description, blurb,
                        privacy, documentCount, deleted, docIds, color, createdAt, updatedAt, type, analyticsId,
                        numVolumes, numIssues);
            }
        } finally {
            // Runs whether or not a row was found and whether or not building the Collection
            // threw.
            statement.close();
        }
        return result;
    }

    /**
     * Runs the query chosen by kind against the connection. It returns a List for kinds 0, 1 and
     * 4, a CollectionWithMetadata or null for kind 2, a Collection or null for kind 3, and an
     * Annotation or null for any other kind. The argument must be a SqlDatabase.
     */
    @Override
    public final Object invoke(Object connection) {
        // The try covers every branch, so checked exceptions from the private readers reach the
        // catch below together with runtime exceptions and errors.
        try {
            int kind = this.kind;
            RoomRelationLoader helper = this.helper;
            int queryId = this.queryId;
            // Any kind outside 0 to 4, including negative values, falls to default and runs the
            // annotation-by-server-id query.
            switch (kind) {
                case 0:
                    {
                        SqlDatabase database = (SqlDatabase) connection;
                        // Kind 0: every contribution of one document, each paired with its user.
                        // Unlike the Collections and Annotations queries, this SQL does not filter
                        // on deleted.
                        SqlStatement statement = database.A0("SELECT * FROM Contributions WHERE document_id=(?)");
                        long documentId = queryId;
                        ArrayList list;
                        try {
                            // queryId is bound here as the document id.
                            statement.e(1, documentId);
                            int idIndex = ComposeUtils.h(statement, "_id");
                            int documentIdIndex = ComposeUtils.h(statement, "document_id");
                            int serverIdIndex = ComposeUtils.h(statement, "server_id");
                            int userIdIndex = ComposeUtils.h(statement, "user_id");
                            int contributionTypeIndex = ComposeUtils.h(statement, "contribution_type");
                            // Only users are gathered in this branch; no list map is built, so
                            // helper.a is not called here.
                            LongKeyMap users = new LongKeyMap(null);
                            // First pass: collect the user ids to load
                            while (statement.t0()) {
                                Long userId;
                                if (statement.isNull(userIdIndex)) {
                                    userId = null;
                                } else {
                                    userId = statement.getLong(userIdIndex);
                                }
                                if (userId != null) {
                                    // As with creators, the value is null and the same user id may
                                    // be passed once per row.
                                    users.j(userId, null);
                                }
                            }
                            statement.reset();
                            // helper.b receives the user map before the second pass reads values
                            // from it by user_id.
                            helper.b(database, users);
                            // The list is created only after helper.b returns, so on this path an
                            // exception from that call returns nothing partial.
                            list = new ArrayList<>();
                            while (statement.t0()) {
                                Contribution contribution;
                                // When all five columns are NULL the contribution is null, yet a
                                // ContributionWithUser wrapping null is still added. Every row
                                // therefore produces exactly one list entry.
                                if (statement.isNull(idIndex) && statement.isNull(documentIdIndex)
                                        && statement.isNull(serverIdIndex) && statement.isNull(userIdIndex)
                                        && statement.isNull(contributionTypeIndex)) {
                                    contribution = null;
                                } else {
                                    Long id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                                    // document_id is narrowed to int; since it matched queryId,
                                    // which began as an int, the value survives the cast
                                    // unchanged.
                                    Integer rowDocumentId = statement.isNull(documentIdIndex) ? null : Integer.valueOf((int) statement.getLong(documentIdIndex));
                                    Integer serverId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                                    // user_id is narrowed to int for the Contribution, while the
                                    // map key below keeps the full long, as in the collection
                                    // readers.
                                    Integer userId = statement.isNull(userIdIndex) ? null : Integer.valueOf((int) statement.getLong(userIdIndex));
                                    String contributionType = statement.isNull(contributionTypeIndex) ? null : statement.a0(contributionTypeIndex);
                                    contribution = new Contribution(id, rowDocumentId, serverId, userId, contributionType);
                                }
                                Long userKey;
                                if (statement.isNull(userIdIndex)) {
                                    userKey = null;
                                } else {
                                    userKey = statement.getLong(userIdIndex);
                                }
                                // A NULL user_id gives a null user; otherwise the user comes from
                                // users.e and may be null.
                                User user = userKey != null ? (User) users.e(userKey.longValue()) : null;
                                // Entries follow the order in which the statement yields rows,
                                // since the SQL has no ORDER BY.
                                list.add(new ContributionWithUser(contribution, user));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 1:
                    {
                        SqlDatabase database = (SqlDatabase) connection;
                        // Kind 1: every live collection whose creator_id equals queryId, each
                        // paired with its creator, its trusted-source user and its related list.
                        // They come in the order the statement yields them, since the SQL has no
                        // ORDER BY.
                        SqlStatement statement = database.A0("SELECT * FROM Collections WHERE creator_id =(?) AND deleted = 0");
                        long creatorIdArg = queryId;
                        ArrayList list;
                        try {
                            // queryId is bound here as the creator id, not as a server id.
                            statement.e(1, creatorIdArg);
                            int idIndex = ComposeUtils.h(statement, "_id");
                            int creatorIdIndex = ComposeUtils.h(statement, "creator_id");
                            int trustedSourceUserIdIndex = ComposeUtils.h(statement, "trusted_source_user_id");
                            int serverIdIndex = ComposeUtils.h(statement, "server_id");
                            int titleIndex = ComposeUtils.h(statement, "title");
                            int descriptionIndex = ComposeUtils.h(statement, "description");
                            int privacyIndex = ComposeUtils.h(statement, "privacy");
                            int documentCountIndex = ComposeUtils.h(statement, "document_count");
                            int deletedIndex = ComposeUtils.h(statement, "deleted");
                            int docIdsIndex = ComposeUtils.h(statement, "doc_ids");
                            int colorIndex = ComposeUtils.h(statement, "color");
                            int createdAtIndex = ComposeUtils.h(statement, "created_at");
                            int updatedAtIndex = ComposeUtils.h(statement, "updated_at");
                            int typeIndex = ComposeUtils.h(statement, "type");
                            int analyticsIdIndex = ComposeUtils.h(statement, "analytics_id");
                            int numVolumesIndex = ComposeUtils.h(statement, "num_volumes_in_series");
                            int numIssuesIndex = ComposeUtils.h(statement, "num_issues_in_series");
                            int blurbTitleIndex = ComposeUtils.h(statement, "blurb_title");
                            int blurbDescriptionIndex = ComposeUtils.h(statement, "blurb_description");
                            int blurbHeaderIndex = ComposeUtils.h(statement, "blurb_header");
                            int blurbFooterIndex = ComposeUtils.h(statement, "blurb_footer");
                            // Same three-map scheme as readCollectionWithMetadata, but the second
                            // pass below builds one CollectionWithMetadata per row instead of
                            // stopping after the first.
                            LongKeyMap creators = new LongKeyMap(null);
                            LongKeyMap trustedSourceUsers = new LongKeyMap(null);
                            LongKeyMap relatedByServerId = new LongKeyMap(null);
                            // First pass: collect the keys of the related rows
                            while (statement.t0()) {
                                Long creatorId;
                                if (statement.isNull(creatorIdIndex)) {
                                    creatorId = null;
                                } else {
                                    creatorId = statement.getLong(creatorIdIndex);
                                }
                                if (creatorId != null) {
                                    // Every returned row carries the creator_id the WHERE clause
                                    // matched, so the same key, equal to queryId, is passed to
                                    // creators on each iteration.
                                    creators.j(creatorId, null);
                                }
                                Long trustedSourceUserId;
                                if (statement.isNull(trustedSourceUserIdIndex)) {
                                    trustedSourceUserId = null;
                                } else {
                                    trustedSourceUserId = statement.getLong(trustedSourceUserIdIndex);
                                }
                                if (trustedSourceUserId != null) {
                                    trustedSourceUsers.j(trustedSourceUserId, null);
                                }
                                Long serverId;
                                if (statement.isNull(serverIdIndex)) {
                                    serverId = null;
                                } else {
                                    serverId = statement.getLong(serverIdIndex);
                                }
                                // Server ids repeat only when two live collections share one; the
                                // d check keeps the list stored for the first of them.
                                if (serverId != null && !relatedByServerId.d(serverId)) {
                                    relatedByServerId.j(serverId, new ArrayList<>());
                                }
                            }
                            statement.reset();
                            helper.b(database, creators);
                            helper.b(database, trustedSourceUsers);
                            // All three maps are handed over before any row is built, so the
                            // second pass sees each map as these calls leave it.
                            helper.a(database, relatedByServerId);
                            // The list is created after the helper calls; if one of them throws,
                            // nothing partial is returned.
                            list = new ArrayList<>();
                            while (statement.t0()) {
                                Long id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                                // creator_id is narrowed to int, but the WHERE clause ties it to
                                // queryId, which began as an int, so the cast is exact here.
                                Integer creatorId = statement.isNull(creatorIdIndex) ? null : Integer.valueOf((int) statement.getLong(creatorIdIndex));
                                Long trustedSourceUserId = statement.isNull(trustedSourceUserIdIndex) ? null : Long.valueOf(statement.getLong(trustedSourceUserIdIndex));
                                // server_id is narrowed without such a guarantee: a stored
                                // 4294967297 becomes 1 in the Collection, while the related-list
                                // lookup below still uses the full long.
                                Integer serverId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                                String title = statement.isNull(titleIndex) ? null : statement.a0(titleIndex);
                                String description = statement.isNull(descriptionIndex) ? null : statement.a0(descriptionIndex);
                                String privacy = statement.isNull(privacyIndex) ? null : statement.a0(privacyIndex);
                                Integer documentCount = statement.isNull(documentCountIndex) ? null : Integer.valueOf((int) statement.getLong(documentCountIndex));
                                Integer deleted;
                                if (statement.isNull(deletedIndex)) {
                                    deleted = null;
                                } else {
                                    deleted = (int) statement.getLong(deletedIndex);
                                }
                                String docIdsText;
                                if (statement.isNull(docIdsIndex)) {
                                    docIdsText = null;
                                } else {
                                    docIdsText = statement.a0(docIdsIndex);
                                }
                                // A NULL doc_ids column again yields a null list rather than an
                                // empty one.
                                ArrayList docIds = docIdsText != null ? StringUtils2.b(docIdsText) : null;
                                String color = statement.isNull(colorIndex) ? null : statement.a0(colorIndex);
                                Long createdAt = statement.isNull(createdAtIndex) ? null : Long.valueOf(statement.getLong(createdAtIndex));
                                Long updatedAt = statement.isNull(updatedAtIndex) ? null : Long.valueOf(statement.getLong(updatedAtIndex));
                                String type = statement.isNull(typeIndex) ? null : statement.a0(typeIndex);
                                String analyticsId = statement.isNull(analyticsIdIndex) ? null : statement.a0(analyticsIdIndex);
                                Integer numVolumes;
                                if (statement.isNull(numVolumesIndex)) {
                                    numVolumes = null;
                                } else {
                                    numVolumes = (int) statement.getLong(numVolumesIndex);
                                }
                                Integer numIssues;
                                if (statement.isNull(numIssuesIndex)) {
                                    numIssues = null;
                                } else {
                                    numIssues = (int) statement.getLong(numIssuesIndex);
                                }
                                EditorialBlurb blurb;
                                // The blurb is null only when all four blurb columns are NULL, the
                                // same rule as in the single-row readers.
                                if (statement.isNull(blurbTitleIndex) && (statement.isNull(blurbDescriptionIndex)
                                        && (statement.isNull(blurbHeaderIndex) && statement.isNull(blurbFooterIndex)))) {
                                    blurb = null;
                                } else {
                                    String blurbTitle;
                                    if (statement.isNull(blurbTitleIndex)) {
                                        blurbTitle = null;
                                    } else {
                                        blurbTitle = statement.a0(blurbTitleIndex);
                                    }
                                    String blurbDescription;
                                    if (statement.isNull(blurbDescriptionIndex)) {
                                        blurbDescription = null;
                                    } else {
                                        blurbDescription = statement.a0(blurbDescriptionIndex);
                                    }
                                    String blurbHeader;
                                    if (statement.isNull(blurbHeaderIndex)) {
                                        blurbHeader = null;
                                    } else {
                                        blurbHeader = statement.a0(blurbHeaderIndex);
                                    }
                                    String blurbFooter;
                                    if (statement.isNull(blurbFooterIndex)) {
                                        blurbFooter = null;
                                    } else {
                                        blurbFooter = statement.a0(blurbFooterIndex);
                                    }
                                    blurb = new EditorialBlurb(blurbTitle, blurbDescription, blurbHeader, blurbFooter);
                                }
                                // Argument order matches the other two Collection constructions in
                                // this class; change all three together.
                                Collection collection = new Collection(id, creatorId, trustedSourceUserId, serverId, title,
                                        description, blurb, privacy, documentCount, deleted, docIds, color, createdAt,
                                        updatedAt, type, analyticsId, numVolumes, numIssues);
                                Long creatorKey;
                                if (statement.isNull(creatorIdIndex)) {
                                    creatorKey = null;
                                } else {
                                    creatorKey = statement.getLong(creatorIdIndex);
                                }
                                // The creator lookup uses the long key, which equals queryId for
                                // every row, so each entry gets the value creators.e returns for
                                // that one key.
                                User creator = creatorKey != null ? (User) creators.e(creatorKey.longValue()) : null;
                                Long trustedSourceKey;
                                if (statement.isNull(trustedSourceUserIdIndex)) {
                                    trustedSourceKey = null;
                                } else {
                                    trustedSourceKey = statement.getLong(trustedSourceUserIdIndex);
                                }
                                User trustedSourceUser = trustedSourceKey != null ? (User) trustedSourceUsers.e(trustedSourceKey.longValue()) : null;
                                Long serverKey;
                                if (statement.isNull(serverIdIndex)) {
                                    serverKey = null;
                                } else {
                                    serverKey = statement.getLong(serverIdIndex);
                                }
                                List related;
                                // As in kind 2, a non-null server id whose map value is null
                                // aborts the whole call with IllegalStateException. The entries
                                // already built are discarded, since list is not returned on that
                                // path.
                                if (serverKey != null) {
                                    Object value = relatedByServerId.e(serverKey);
                                    if (value == null) {
                                        throw new IllegalStateException("Required value was null.");
                                    }
                                    related = (List) value;
                                } else {
                                    // A NULL server_id gives a fresh empty list, so every entry
                                    // has a non-null related list on this branch.
                                    related = new ArrayList<>();
                                }
                                list.add(new CollectionWithMetadata(collection, creator, trustedSourceUser, related));
                            }
                        } finally {
                            // Closing in finally also covers the throw above.
                            statement.close();
                        }
                        return list;
                    }
                case 2:
                    // Kinds 2 and 3 are handed to the private readers, which declare Exception;
                    // their failures reach the same catch as the inline branches.
                    return readCollectionWithMetadata(connection);
                case 3:
                    return readCollection(connection);
                case 4:
                    {
                        SqlDatabase database = (SqlDatabase) connection;
                        // Kind 4: live annotations of one document, newest created_at first. Rows
                        // with equal created_at have no defined order among themselves, because
                        // the SQL sorts on that column alone.
                        SqlStatement statement = database.A0("SELECT * FROM Annotations WHERE document_id=(?) AND deleted=0 ORDER BY created_at DESC");
                        long documentId = queryId;
                        ArrayList list;
                        try {
                            // queryId is bound here as the document id.
                            statement.e(1, documentId);
                            int idIndex = ComposeUtils.h(statement, "_id");
                            int serverIdIndex = ComposeUtils.h(statement, "server_id");
                            int createdAtIndex = ComposeUtils.h(statement, "created_at");
                            int documentIdIndex = ComposeUtils.h(statement, "document_id");
                            int pageNumberIndex = ComposeUtils.h(statement, "page_number");
                            int offsetIndex = ComposeUtils.h(statement, "offset");
                            int endOffsetIndex = ComposeUtils.h(statement, "end_offset");
                            int previewTextIndex = ComposeUtils.h(statement, "preview_text");
                            int firstBlockIndex = ComposeUtils.h(statement, "first_block");
                            int typeIndex = ComposeUtils.h(statement, "type");
                            int deletedIndex = ComposeUtils.h(statement, "deleted");
                            int noteIndex = ComposeUtils.h(statement, "note");
                            int pdfRectsIndex = ComposeUtils.h(statement, "pdf_rects");
                            // The list starts empty, so a document with no live annotations
                            // returns an empty list, never null.
                            list = new ArrayList<>();
                            while (statement.t0()) {
                                Long id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                                Integer serverId;
                                if (statement.isNull(serverIdIndex)) {
                                    serverId = null;
                                } else {
                                    serverId = (int) statement.getLong(serverIdIndex);
                                }
                                // created_at is narrowed to int: a stored 2147483648 wraps to
                                // -2147483648. Such a value would then look older than the rest
                                // even though the SQL placed it first.
                                Integer createdAt = statement.isNull(createdAtIndex) ? null : Integer.valueOf((int) statement.getLong(createdAtIndex));
                                Integer rowDocumentId = statement.isNull(documentIdIndex) ? null : Integer.valueOf((int) statement.getLong(documentIdIndex));
                                Integer pageNumber = statement.isNull(pageNumberIndex) ? null : Integer.valueOf((int) statement.getLong(pageNumberIndex));
                                Integer offset = statement.isNull(offsetIndex) ? null : Integer.valueOf((int) statement.getLong(offsetIndex));
                                Integer endOffset = statement.isNull(endOffsetIndex) ? null : Integer.valueOf((int) statement.getLong(endOffsetIndex));
                                String previewText = statement.isNull(previewTextIndex) ? null : statement.a0(previewTextIndex);
                                String firstBlock = statement.isNull(firstBlockIndex) ? null : statement.a0(firstBlockIndex);
                                String typeName = statement.isNull(typeIndex) ? null : statement.a0(typeIndex);
                                AnnotationTypeConverter converter = helper.cache;
                                // The type text is passed to AnnotationTypeConverter.r even when
                                // the column is NULL, so r receives null for rows without a type.
                                AnnotationType type = AnnotationTypeConverter.r(typeName);
                                Integer deleted;
                                if (statement.isNull(deletedIndex)) {
                                    deleted = null;
                                } else {
                                    // Given the deleted=0 filter, this is 0 for every row that
                                    // reaches here.
                                    deleted = (int) statement.getLong(deletedIndex);
                                }
                                String note = statement.isNull(noteIndex) ? null : statement.a0(noteIndex);
                                // Unlike doc_ids, pdf_rects is passed to DefaultPlatformHooks.w
                                // even when NULL; w is handed null for such rows, and rects is
                                // whatever it returns.
                                PdfRect[] rects = DefaultPlatformHooks.w(statement.isNull(pdfRectsIndex) ? null : statement.a0(pdfRectsIndex));
                                // Annotations are added in the SQL sort order, so the list keeps
                                // the newest-first arrangement as long as created_at stays within
                                // int range.
                                list.add(new Annotation(id, serverId, createdAt, rowDocumentId, pageNumber, offset, endOffset,
                                        previewText, firstBlock, type, deleted, note, rects));
                            }
                        } finally {
                            statement.close();
                        }
                        // Returned after the finally block has closed the statement.
                        return list;
                    }
                default:
                    {
                        SqlDatabase database = (SqlDatabase) connection;
                        // Default branch: at most one live annotation with server_id equal to
                        // queryId, or null when none matches. With several matches only the first
                        // row returned is built.
                        SqlStatement statement = database.A0("SELECT * FROM Annotations WHERE server_id=(?) AND deleted=0");
                        long serverIdArg = queryId;
                        Annotation annotation;
                        try {
                            // queryId is bound here as the annotation's server id.
                            statement.e(1, serverIdArg);
                            int idIndex = ComposeUtils.h(statement, "_id");
                            int serverIdIndex = ComposeUtils.h(statement, "server_id");
                            int createdAtIndex = ComposeUtils.h(statement, "created_at");
                            int documentIdIndex = ComposeUtils.h(statement, "document_id");
                            int pageNumberIndex = ComposeUtils.h(statement, "page_number");
                            int offsetIndex = ComposeUtils.h(statement, "offset");
                            int endOffsetIndex = ComposeUtils.h(statement, "end_offset");
                            int previewTextIndex = ComposeUtils.h(statement, "preview_text");
                            int firstBlockIndex = ComposeUtils.h(statement, "first_block");
                            int typeIndex = ComposeUtils.h(statement, "type");
                            int deletedIndex = ComposeUtils.h(statement, "deleted");
                            int noteIndex = ComposeUtils.h(statement, "note");
                            int pdfRectsIndex = ComposeUtils.h(statement, "pdf_rects");
                            // An if, not a while: later rows with the same server_id are never
                            // read.
                            if (statement.t0()) {
                                Long id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                                Integer serverId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                                Integer createdAt = statement.isNull(createdAtIndex) ? null : Integer.valueOf((int) statement.getLong(createdAtIndex));
                                // documentId holds the row's column value, not the query
                                // parameter, which in this branch binds server_id.
                                Integer documentId = statement.isNull(documentIdIndex) ? null : Integer.valueOf((int) statement.getLong(documentIdIndex));
                                Integer pageNumber = statement.isNull(pageNumberIndex) ? null : Integer.valueOf((int) statement.getLong(pageNumberIndex));
                                Integer offset = statement.isNull(offsetIndex) ? null : Integer.valueOf((int) statement.getLong(offsetIndex));
                                Integer endOffset = statement.isNull(endOffsetIndex) ? null : Integer.valueOf((int) statement.getLong(endOffsetIndex));
                                String previewText = statement.isNull(previewTextIndex) ? null : statement.a0(previewTextIndex);
                                String firstBlock = statement.isNull(firstBlockIndex) ? null : statement.a0(firstBlockIndex);
                                String typeName = statement.isNull(typeIndex) ? null : statement.a0(typeIndex);
                                AnnotationTypeConverter converter = helper.cache;
                                // As in kind 4, the converter gets null when the type column is
                                // NULL.
                                AnnotationType type = AnnotationTypeConverter.r(typeName);
                                Integer deleted = statement.isNull(deletedIndex) ? null : Integer.valueOf((int) statement.getLong(deletedIndex));
                                String note = statement.isNull(noteIndex) ? null : statement.a0(noteIndex);
                                // As in kind 4, DefaultPlatformHooks.w is called even for a NULL
                                // pdf_rects column.
                                PdfRect[] rects = DefaultPlatformHooks.w(statement.isNull(pdfRectsIndex) ? null : statement.a0(pdfRectsIndex));
                                annotation = new Annotation(id, serverId, createdAt, documentId, pageNumber, offset,
                                        endOffset, previewText, firstBlock, type, deleted, note, rects);
                            } else {
                                // No matching live row gives a null annotation, not an exception.
                                annotation = null;
                            }
                        } finally {
                            // The statement is closed on both the found and the not-found path
                            // before the annotation is returned.
                            statement.close();
                        }
                        return annotation;
                    }
            }
        } catch (Throwable thrown) {
            // The throw in front of the call is never reached, because sneakyThrow itself throws;
            // it lets invoke end this path without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased at run time, so the original
        // Throwable, checked or not, propagates with its own type and stack trace instead of being
        // wrapped.
        throw (T) thrown;
    }
}
