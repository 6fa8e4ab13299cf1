/*
 * loadUsers stores one User for each requested server_id and replaces any value already held under
 * that key. loadTrustedSourceCitations appends each citation to the List already stored under its
 * collection_id. Both methods prepare an IN query with one placeholder per key, bind the keys,
 * step through the rows and close the statement in a finally block. Any failure is rethrown
 * unchecked through sneakyThrow. Callers must fill in the keys, and for citations the lists,
 * before calling.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

import com.solvirel.dataia.room.model.ContributionCounts;
import com.solvirel.dataia.room.model.EditorialBlurb;
import com.solvirel.dataia.room.model.TrustedSourceCitation;
import com.solvirel.dataia.room.model.User;

import java.util.List;

/**
 * The app's Room DAO: its generated insert / update adapters, type converters and relation loaders.
 * The loaders fill LongSparseArray instances keyed by id with rows read from the database. Each
 * load binds every map key as a query parameter and writes results back into that same map.
 */
public final class RoomRelationLoader {
    /**
     * This field is shadowed inside the load methods by their SQLiteConnection parameter of the
     * same name; the loads use that connection, not this database.
     */
    public final RoomDatabase database;
    public final EntityAdapter annotationAdapter;
    public final EntityAdapter trustedSourceCitationAdapter;
    public final EntityAdapter reviewAdapter;
    public final EntityAdapter collectionAdapter;
    public final EntityAdapter audiobookChapterAdapter;
    public final EntityAdapter contributionAdapter;
    public final EntityAdapter userAdapter;
    public final EntityAdapter docCollectionListingAdapter;
    public final EntityAdapter editionAdapter;
    public final EntityAdapter transactionAdapter;
    public final EntityAdapter notificationAdapter;
    public final EntityAdapter readingHistoryAdapter;
    public final EntityAdapter followedItemAdapter;
    public final EntityAdapter blockedUserAdapter;
    public final EntityAdapter interestAdapter;
    public final EntityAdapter entitlementsAdapter;
    public final EntityAdapter offlineAudioDrmAdapter;
    public final StatementAdapter trustedSourceCitationUpdateAdapter;
    public final StatementAdapter reviewUpdateAdapter;
    public final StatementAdapter readingHistoryUpdateAdapter;
    public final StatementAdapter audiobookChapterUpdateAdapter;
    public final StatementAdapter annotationUpdateAdapter;
    public final StatementAdapter collectionUpdateAdapter;
    public final StatementAdapter docCollectionListingUpdateAdapter;
    public final StatementAdapter contributionUpdateAdapter;
    public final StatementAdapter transactionDeleteAdapter;
    // The DAO's type converter instances (annotation type, pdf rects and contribution counts;
    // collection doc ids; notification documents; transaction classes and params).
    public final RoomConverters cache = new RoomConverters();
    public final RoomConverters listener = new RoomConverters();
    public final RoomConverters queue = new RoomConverters();
    public final RoomConverters pool = new RoomConverters();

    public RoomRelationLoader(RoomDatabase database) {
        this.database = database;
        // The insert adapters are EntityAdapter instances told apart only by the int code passed
        // in; five of them, with codes 11, 14, 17, 3 and 4, also receive this loader.
        this.annotationAdapter = new EntityAdapter(11, this);
        this.trustedSourceCitationAdapter = new EntityAdapter(12);
        this.reviewAdapter = new EntityAdapter(13);
        this.collectionAdapter = new EntityAdapter(14, this);
        this.audiobookChapterAdapter = new EntityAdapter(15);
        this.contributionAdapter = new EntityAdapter(16);
        this.userAdapter = new EntityAdapter(17, this);
        this.docCollectionListingAdapter = new EntityAdapter(18);
        this.editionAdapter = new EntityAdapter(2);
        this.transactionAdapter = new EntityAdapter(3, this);
        this.notificationAdapter = new EntityAdapter(4, this);
        this.readingHistoryAdapter = new EntityAdapter(5);
        this.followedItemAdapter = new EntityAdapter(6);
        this.blockedUserAdapter = new EntityAdapter(7);
        this.interestAdapter = new EntityAdapter(8);
        this.entitlementsAdapter = new EntityAdapter(9);
        this.offlineAudioDrmAdapter = new EntityAdapter(10);
        // Update and delete adapters share the StatementAdapter class, selected by codes 0 through
        // 8; only codes 4 and 5 also receive this loader.
        this.trustedSourceCitationUpdateAdapter = new StatementAdapter(0);
        this.reviewUpdateAdapter = new StatementAdapter(1);
        this.readingHistoryUpdateAdapter = new StatementAdapter(2);
        this.audiobookChapterUpdateAdapter = new StatementAdapter(3);
        this.annotationUpdateAdapter = new StatementAdapter(4, this);
        this.collectionUpdateAdapter = new StatementAdapter(5, this);
        this.docCollectionListingUpdateAdapter = new StatementAdapter(6);
        this.contributionUpdateAdapter = new StatementAdapter(7);
        this.transactionDeleteAdapter = new StatementAdapter(8);
    }

    /**
     * Fills each key of the map with the User whose server_id matches it. Existing values are
     * replaced, keys with no matching row keep what they held, and if several rows share a
     * server_id, the last one read wins.
     */
    public final void loadUsers(SQLiteConnection database, LongSparseArray longSparseArray) {
        try {
            // An empty map returns at once, before any statement is prepared.
            if (longSparseArray.isEmpty()) {
                return;
            }
            // Above 999 keys the work is split into batches through recursiveFetchLongSparseArray,
            // keeping each statement within SQLite's long-standing default of 999 bound parameters.
            // Exactly 999 keys still run as one query.
            if (longSparseArray.size() > 999) {
                // The batches run through ClickHandlerFunction with code 0; false marks each map
                // value as a single object, unlike the citation load, which passes true because
                // its values are lists.
                RelationUtil.recursiveFetchLongSparseArray(longSparseArray, false, new ClickHandlerFunction(this, database, 0));
                return;
            }
            StringBuilder sql = new StringBuilder("SELECT `_id`,`about`,`collections_count`,`created_at`,`current_user_is_following`,`first_doc_color`,`first_doc_id`,`follower_count`,`following_count`,`has_profile_image`,`is_verified`,`most_popular_title`,`name`,`primary_contribution_type`,`contribution_counts`,`profile_image_color`,`profile_image_text`,`published_count`,`readcasts_count`,`reads_count`,`server_id`,`unavailable`,`updated_at`,`username`,`blurb_title`,`blurb_description`,`blurb_header`,`blurb_footer` FROM `Users` WHERE `server_id` IN (");
            // Writes one question mark per key, separated by commas, so three keys give IN
            // (?,?,?).
            StringUtil.appendPlaceholders(sql, longSparseArray.size());
            SQLiteStatement statement = database.prepare(sql.append(")").toString());
            int count = longSparseArray.size();
            // SQLite parameters are 1-based, so key i is bound to placeholder i + 1.
            int argIndex = 1;
            for (int i = 0; i < count; i++) {
                statement.bindLong(argIndex, longSparseArray.keyAt(i));
                argIndex++;
            }
            // The finally block closes the statement on every exit from the row loop, including
            // the early return below and any exception while reading.
            try {
                // The key column is looked up by name; if the result has no server_id column,
                // getColumnIndex gives -1 and the method returns with the map unchanged.
                int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "server_id");
                if (keyColumn == -1) {
                    return;
                }
                while (statement.step()) {
                    Long key;
                    // A NULL server_id cannot match any key, so such rows are skipped.
                    if (statement.isNull(keyColumn)) {
                        key = null;
                    } else {
                        key = statement.getLong(keyColumn);
                    }
                    // The key is checked against the map before the row is decoded, so only
                    // requested ids are written.
                    if (key != null && longSparseArray.containsKey(key)) {
                        // Each column is read by its fixed position in the SELECT list, 0 to 27,
                        // so the SQL column order and these indices must change together.
                        Long id = statement.isNull(0) ? null : Long.valueOf(statement.getLong(0));
                        String about = statement.isNull(1) ? null : statement.getText(1);
                        // Integer columns are read as long and cast to int, so values outside the
                        // int range wrap.
                        Integer collectionsCount = statement.isNull(2) ? null : Integer.valueOf((int) statement.getLong(2));
                        Integer createdAt = statement.isNull(3) ? null : Integer.valueOf((int) statement.getLong(3));
                        Integer followingValue = statement.isNull(4) ? null : Integer.valueOf((int) statement.getLong(4));
                        // Booleans are stored as integers: 0 becomes false, any other value true,
                        // and NULL stays null.
                        Boolean isFollowing = followingValue != null ? Boolean.valueOf(followingValue.intValue() != 0) : null;
                        String firstDocColor = statement.isNull(5) ? null : statement.getText(5);
                        Integer firstDocId = statement.isNull(6) ? null : Integer.valueOf((int) statement.getLong(6));
                        Integer followerCount = statement.isNull(7) ? null : Integer.valueOf((int) statement.getLong(7));
                        Integer followingCount = statement.isNull(8) ? null : Integer.valueOf((int) statement.getLong(8));
                        Integer profileImageValue = statement.isNull(9) ? null : Integer.valueOf((int) statement.getLong(9));
                        Boolean hasProfileImage = profileImageValue != null ? Boolean.valueOf(profileImageValue.intValue() != 0) : null;
                        Integer verifiedValue = statement.isNull(10) ? null : Integer.valueOf((int) statement.getLong(10));
                        Boolean isVerified = verifiedValue != null ? Boolean.valueOf(verifiedValue.intValue() != 0) : null;
                        String mostPopularTitle = statement.isNull(11) ? null : statement.getText(11);
                        String name = statement.isNull(12) ? null : statement.getText(12);
                        String primaryContributionType = statement.isNull(13) ? null : statement.getText(13);
                        // Column 14 is decoded into ContributionCounts by the converters for
                        // every matching row.
                        String countsJson = statement.isNull(14) ? null : statement.getText(14);
                        ContributionCounts counts = cache.toContributionCounts(countsJson);
                        String profileImageColor = statement.isNull(15) ? null : statement.getText(15);
                        String profileImageText = statement.isNull(16) ? null : statement.getText(16);
                        Integer publishedCount = statement.isNull(17) ? null : Integer.valueOf((int) statement.getLong(17));
                        Integer readcastsCount = statement.isNull(18) ? null : Integer.valueOf((int) statement.getLong(18));
                        Integer readsCount = statement.isNull(19) ? null : Integer.valueOf((int) statement.getLong(19));
                        Integer serverId = statement.isNull(20) ? null : Integer.valueOf((int) statement.getLong(20));
                        Integer unavailableValue = statement.isNull(21) ? null : Integer.valueOf((int) statement.getLong(21));
                        Boolean unavailable = unavailableValue != null ? Boolean.valueOf(unavailableValue.intValue() != 0) : null;
                        Integer updatedAt = statement.isNull(22) ? null : Integer.valueOf((int) statement.getLong(22));
                        String username = statement.isNull(23) ? null : statement.getText(23);
                        EditorialBlurb blurb;
                        // The blurb is null only when all four blurb columns are NULL; if any is
                        // set, a blurb is built with nulls for the missing parts, so a title alone
                        // gives null description, header and footer.
                        if (statement.isNull(24) && statement.isNull(25) && statement.isNull(26) && statement.isNull(27)) {
                            blurb = null;
                        } else {
                            String blurbTitle = statement.isNull(24) ? null : statement.getText(24);
                            String blurbDescription = statement.isNull(25) ? null : statement.getText(25);
                            String blurbHeader = statement.isNull(26) ? null : statement.getText(26);
                            String blurbFooter = statement.isNull(27) ? null : statement.getText(27);
                            blurb = new EditorialBlurb(blurbTitle, blurbDescription, blurbHeader, blurbFooter);
                        }
                        // The constructor takes the decoded values in SELECT column order, with
                        // the four blurb columns folded into the last argument.
                        User user = new User(id, about, collectionsCount, createdAt, isFollowing, firstDocColor, firstDocId,
                                followerCount, followingCount, hasProfileImage, isVerified, mostPopularTitle, name,
                                primaryContributionType, counts, profileImageColor, profileImageText, publishedCount,
                                readcastsCount, readsCount, serverId, unavailable, updatedAt, username, blurb);
                        // put replaces the value under the key, so a later row with the same
                        // server_id overwrites an earlier one.
                        longSparseArray.put(key, user);
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable error) {
            // Any failure, checked or not, leaves through sneakyThrow as the original exception,
            // without being wrapped or declared.
            throw sneakyThrow(error);
        }
    }

    /**
     * Appends every citation row whose collection_id matches a key to the List stored under that
     * key, in the order the query returns the rows. Existing entries are kept, so running it twice
     * on the same lists adds each citation twice.
     */
    public final void loadTrustedSourceCitations(SQLiteConnection database, LongSparseArray longSparseArray) {
        try {
            if (longSparseArray.isEmpty()) {
                return;
            }
            // Over 999 keys the work is batched as in loadUsers, with true marking the values as
            // lists and ClickHandlerFunction code 1 doing each batch.
            if (longSparseArray.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(longSparseArray, true, new ClickHandlerFunction(this, database, 1));
                return;
            }
            // Keys are matched against collection_id, so several rows may be added to the same
            // key's list.
            StringBuilder sql = new StringBuilder("SELECT `_id`,`collection_id`,`body`,`url`,`analytics_id` FROM `TrustedSourceCitations` WHERE `collection_id` IN (");
            StringUtil.appendPlaceholders(sql, longSparseArray.size());
            SQLiteStatement statement = database.prepare(sql.append(")").toString());
            int count = longSparseArray.size();
            int argIndex = 1;
            for (int i = 0; i < count; i++) {
                statement.bindLong(argIndex, longSparseArray.keyAt(i));
                argIndex++;
            }
            try {
                int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "collection_id");
                if (keyColumn == -1) {
                    return;
                }
                while (statement.step()) {
                    Long key;
                    if (statement.isNull(keyColumn)) {
                        key = null;
                    } else {
                        key = statement.getLong(keyColumn);
                    }
                    if (key != null) {
                        // get returns null both for a key that is absent and for a key mapped to
                        // null, and in either case the row is skipped.
                        List list = (List) longSparseArray.get(key);
                        if (list != null) {
                            Long id = statement.isNull(0) ? null : Long.valueOf(statement.getLong(0));
                            // collection_id is read again as column 1 and narrowed to int for the
                            // citation, while the map key uses the full long value.
                            Integer collectionId = statement.isNull(1) ? null : Integer.valueOf((int) statement.getLong(1));
                            String body = statement.isNull(2) ? null : statement.getText(2);
                            String url = statement.isNull(3) ? null : statement.getText(3);
                            String analyticsId = statement.isNull(4) ? null : statement.getText(4);
                            list.add(new TrustedSourceCitation(id, collectionId, body, url, analyticsId));
                        }
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it cannot raise a ClassCastException, and the original
        // throwable propagates unchanged.
        throw (T) thrown;
    }
}
