/*
 * Turns one entity object into one row of an INSERT OR REPLACE statement, with the table chosen by
 * `kind`. `createQuery` gives the SQL for the kind, and `bind` casts the value to that kind's
 * entity class and fills the placeholders in the order of the SQL's column list, starting at index
 * 1. The static helpers at the end bind a NULL wherever a value is null; the update adapters use
 * the row binders too. Kinds 3, 4, 11, 14 and 17 read converters from `dao`, so they need the
 * two-argument constructor.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.solvirel.dataia.room.model.Annotation;
import com.solvirel.dataia.room.model.AudiobookChapter;
import com.solvirel.dataia.room.model.Collection;
import com.solvirel.dataia.room.model.Contribution;
import com.solvirel.dataia.room.model.DbNotification;
import com.solvirel.dataia.room.model.DbOfflineAudioDrm;
import com.solvirel.dataia.room.model.DocCollectionListing;
import com.solvirel.dataia.room.model.DocumentEntitlements;
import com.solvirel.dataia.room.model.Edition;
import com.solvirel.dataia.room.model.EditorialBlurb;
import com.solvirel.dataia.room.model.Interest;
import com.solvirel.dataia.room.model.ReadingHistory;
import com.solvirel.dataia.room.model.Review;
import com.solvirel.dataia.room.model.Transaction;
import com.solvirel.dataia.room.model.TrustedSourceCitation;
import com.solvirel.dataia.room.model.User;

/**
 * The DAO's generated insert adapters (INSERT OR REPLACE), one kind per table; the column lists are
 * those the table readers use. Kinds that convert a field read the DAO's converters.
 */
public final class EntityAdapter extends EntityInsertAdapter<Object> {
    /**
     * Both switches branch on the same value, so a kind's SQL and its binding always match; any
     * kind outside 2 to 17, such as 0, 1 or 18, falls to the DocCollectionListings default in
     * both.
     */
    public final int kind;
    /**
     * Gives each kind its converters: `pool` for kind 3, `queue` for kind 4, `cache` for kinds 11
     * and 17, and `listener` for kind 14. It is null when the one-argument constructor was used.
     */
    public final RoomRelationLoader dao;

    /**
     * Leaves `dao` null, which suits only the kinds whose binding reads no converter: 2, 5 to 10,
     * 12, 13, 15, 16 and the default.
     */
    public EntityAdapter(int kind) {
        this(kind, null);
    }

    public EntityAdapter(int kind, RoomRelationLoader dao) {
        this.kind = kind;
        this.dao = dao;
    }

    /**
     * Every statement has as many `?` placeholders as listed columns, for example three for kind 2
     * and twenty-eight for kind 17. Adding a column means adding a placeholder here and a bind
     * call at the matching index in `bind`.
     */
    @Override
    protected String createQuery() {
        switch (kind) {
            case 2:
                return "INSERT OR REPLACE INTO `Editions` (`_id`,`server_id`,`edition_server_id`) VALUES (?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `Transactions` (`_id`,`endpoint_name`,`response_class`,`method`,`transaction_object_class`,`transaction_object_id`,`operation`,`num_failures`,`num_conn_failures`,`params`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `Notifications` (`_id`,`analytics_id`,`type`,`title`,`message`,`documents`,`timestamp`,`read`) VALUES (?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `ReadingHistory` (`_id`,`doc_id`,`offset`,`timestamp`,`chapter`,`reference`) VALUES (?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `FollowedItems` (`server_id`,`document_type`,`latest_release_time`) VALUES (?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `BlockedUsers` (`_id`,`blocking_user_id`,`blocked_user_id`) VALUES (?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `Interests` (`server_id`,`title`,`short_title`,`is_group`,`analytics_id`) VALUES (?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `DocumentEntitlements` (`doc_id`,`has_full_access`,`has_preview_access`,`can_sample`,`can_subscribe_to_unlock`,`can_subscribe_to_access_full`,`can_unlock`,`has_unlocks_pending`,`can_upgrade_to_unlock`,`can_unpause`,`can_uncancel`,`can_update_payment_to_unlock`,`can_update_payment_to_access_full`,`can_download`,`can_download_with_unlock`,`can_save`,`can_add_to_collection`,`can_add_to_collection_with_login`,`can_annotate`,`can_annotate_with_login`,`can_transition_to_unlock`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `OfflineAudioDrm` (`doc_id`,`playback_url`,`token`,`license_server_url`,`merchant_metadata`,`expire_time`) VALUES (?,?,?,?,?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `Annotations` (`_id`,`server_id`,`created_at`,`document_id`,`page_number`,`offset`,`end_offset`,`preview_text`,`first_block`,`type`,`deleted`,`note`,`pdf_rects`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `TrustedSourceCitations` (`_id`,`collection_id`,`body`,`url`,`analytics_id`) VALUES (?,?,?,?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `Reviews` (`_id`,`deleted`,`document_id`,`rating`,`review_text`,`server_id`,`positive_vote_count`,`negative_vote_count`) VALUES (?,?,?,?,?,?,?,?)";
            case 14:
                return "INSERT OR REPLACE INTO `Collections` (`_id`,`creator_id`,`trusted_source_user_id`,`server_id`,`title`,`description`,`privacy`,`document_count`,`deleted`,`doc_ids`,`color`,`created_at`,`updated_at`,`type`,`analytics_id`,`num_volumes_in_series`,`num_issues_in_series`,`blurb_title`,`blurb_description`,`blurb_header`,`blurb_footer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 15:
                return "INSERT OR REPLACE INTO `AudiobookChapter` (`_id`,`audiobook_id`,`chapter_number`,`part_number`,`runtime`,`title`) VALUES (?,?,?,?,?,?)";
            case 16:
                return "INSERT OR REPLACE INTO `Contributions` (`_id`,`document_id`,`server_id`,`user_id`,`contribution_type`) VALUES (?,?,?,?,?)";
            case 17:
                return "INSERT OR REPLACE INTO `Users` (`_id`,`about`,`collections_count`,`created_at`,`current_user_is_following`,`first_doc_color`,`first_doc_id`,`follower_count`,`following_count`,`has_profile_image`,`is_verified`,`most_popular_title`,`name`,`primary_contribution_type`,`contribution_counts`,`profile_image_color`,`profile_image_text`,`published_count`,`readcasts_count`,`reads_count`,`server_id`,`unavailable`,`updated_at`,`username`,`blurb_title`,`blurb_description`,`blurb_header`,`blurb_footer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `DocCollectionListings` (`_id`,`collection_id`,`deleted`,`doc_id`) VALUES (?,?,?,?)";
        }
    }

    @Override
    protected void bind(SQLiteStatement statement, Object value) {
        // Each case casts `value` to its kind's entity, so passing an object of another class
        // throws ClassCastException. Bind indexes are 1-based column positions in the SQL from
        // `createQuery`.
        switch (kind) {
            case 2: {
                Edition entity = (Edition) value;
                // The static `bindLong` helper takes a Number and binds NULL for null. The direct
                // `statement.bindLong` calls beside it take a plain long and have no null branch.
                bindLong(statement, 1, entity.get_id());
                statement.bindLong(2, entity.getServerId());
                statement.bindLong(3, entity.getEditionServerId());
                return;
            }
            case 3: {
                Transaction entity = (Transaction) value;
                // Kind 3 stores two Class values and the params as text through these converters,
                // so it fails when `dao` is null.
                RoomConverters converters = dao.pool;
                bindLong(statement, 1, entity.get_id());
                bindText(statement, 2, entity.getEndpointName());
                bindText(statement, 3, converters.fromClass(entity.getResponseClass()));
                // The enum is stored by its `name()` text, and a null enum becomes a NULL column.
                // Renaming an enum constant changes the text written for it.
                bindText(statement, 4, entity.getChangeMethod() == null ? null : entity.getChangeMethod().name());
                bindText(statement, 5, converters.fromClass(entity.getTransactionObjectClass()));
                bindLong(statement, 6, entity.getTransactionObjectId());
                bindText(statement, 7, entity.getTransactionOperation() == null ? null : entity.getTransactionOperation().name());
                bindLong(statement, 8, entity.getNumFailures());
                bindLong(statement, 9, entity.getNumConnectionFailures());
                bindText(statement, 10, converters.fromParams(entity.getParams()));
                return;
            }
            case 4: {
                DbNotification entity = (DbNotification) value;
                bindLong(statement, 1, entity.get_id());
                bindText(statement, 2, entity.getAnalyticId());
                bindText(statement, 3, entity.getType());
                bindText(statement, 4, entity.getTitle());
                bindText(statement, 5, entity.getMessage());
                // The document id array goes into the single text column `documents`, converted by
                // `dao.queue`.
                bindText(statement, 6, dao.queue.fromIdArray(entity.getDocs()));
                bindLong(statement, 7, entity.getTimestamp());
                bindBoolean(statement, 8, entity.getRead());
                return;
            }
            case 5: {
                ReadingHistory entity = (ReadingHistory) value;
                bindLong(statement, 1, entity.get_id());
                bindLong(statement, 2, entity.getDocId());
                // The offset is a nullable double and there is no null-aware double helper. It is
                // null-checked here: NULL when absent, otherwise bound as a REAL.
                if (entity.getOffset() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, entity.getOffset());
                }
                bindLong(statement, 4, entity.getTimestamp());
                bindLong(statement, 5, entity.getChapter());
                bindLong(statement, 6, entity.getReference());
                return;
            }
            case 6: {
                DataFollowedItem entity = (DataFollowedItem) value;
                statement.bindLong(1, entity.getServerId());
                // `server_id` and `document_type` are bound directly with no null branch, unlike
                // `latest_release_time`, which goes through the null-aware helper.
                statement.bindText(2, entity.getDocumentType());
                bindLong(statement, 3, entity.getLatestReleaseTime());
                return;
            }
            case 7: {
                BlockedUser entity = (BlockedUser) value;
                bindLong(statement, 1, entity.get_id());
                statement.bindLong(2, entity.getBlockingUserId());
                statement.bindLong(3, entity.getBlockedUserId());
                return;
            }
            case 8: {
                Interest entity = (Interest) value;
                statement.bindLong(1, entity.getServerId());
                statement.bindText(2, entity.getTitle());
                statement.bindText(3, entity.getShortTitle());
                statement.bindLong(4, entity.isGroup());
                bindText(statement, 5, entity.getAnalyticsId());
                return;
            }
            case 9: {
                DocumentEntitlements entity = (DocumentEntitlements) value;
                // This binds `doc_id` and then twenty boolean flags, each at the position of its
                // column in the kind 9 SQL, so the two lists must stay in the same order.
                statement.bindLong(1, entity.getDocId());
                statement.bindBoolean(2, entity.getHasFullAccess());
                statement.bindBoolean(3, entity.getHasPreviewAccess());
                statement.bindBoolean(4, entity.getCanSample());
                statement.bindBoolean(5, entity.getCanSubscribeToUnlock());
                statement.bindBoolean(6, entity.getCanSubscribeToAccessFull());
                statement.bindBoolean(7, entity.getCanUnlock());
                statement.bindBoolean(8, entity.getHasUnlocksPending());
                statement.bindBoolean(9, entity.getCanUpgradeToUnlock());
                statement.bindBoolean(10, entity.getCanUnpause());
                statement.bindBoolean(11, entity.getCanUncancel());
                statement.bindBoolean(12, entity.getCanUpdatePaymentToUnlock());
                statement.bindBoolean(13, entity.getCanUpdatePaymentToAccessFull());
                statement.bindBoolean(14, entity.getCanDownload());
                statement.bindBoolean(15, entity.getCanDownloadWithUnlock());
                statement.bindBoolean(16, entity.getCanSave());
                statement.bindBoolean(17, entity.getCanAddToCollection());
                statement.bindBoolean(18, entity.getCanAddToCollectionWithLogin());
                statement.bindBoolean(19, entity.getCanAnnotate());
                statement.bindBoolean(20, entity.getCanAnnotateWithLogin());
                statement.bindBoolean(21, entity.getCanTransitionToUnlock());
                return;
            }
            // Column 6, `expire_time`, takes the value of `getHeaderTokenExpireTimeSec`.
            // `license_server_url` and `merchant_metadata` are the only nullable-aware text binds
            // here.
            case 10: {
                DbOfflineAudioDrm entity = (DbOfflineAudioDrm) value;
                statement.bindLong(1, entity.getDocId());
                statement.bindText(2, entity.getPlaybackUrl());
                statement.bindText(3, entity.getToken());
                bindText(statement, 4, entity.getLicenseServerUrl());
                bindText(statement, 5, entity.getMerchantMetadata());
                statement.bindLong(6, entity.getHeaderTokenExpireTimeSec());
                return;
            }
            // The annotation type and pdf rects are converted to text by `dao.cache`.
            case 11:
                bindAnnotation(statement, (Annotation) value, dao.cache);
                return;
            case 12:
                bindCitation(statement, (TrustedSourceCitation) value);
                return;
            case 13:
                bindReview(statement, (Review) value);
                return;
            case 14:
                // The collection's document id list is converted to text by `dao.listener`.
                bindCollection(statement, (Collection) value, dao.listener);
                return;
            case 15:
                bindChapter(statement, (AudiobookChapter) value);
                return;
            case 16:
                bindContribution(statement, (Contribution) value);
                return;
            case 17: {
                User entity = (User) value;
                bindLong(statement, 1, entity.get_id());
                bindText(statement, 2, entity.getAbout());
                bindLong(statement, 3, entity.getCollectionsCount());
                bindLong(statement, 4, entity.getCreatedAt());
                bindBoolean(statement, 5, entity.getCurrentUserIsFollowing());
                bindText(statement, 6, entity.getFirstDocColor());
                bindLong(statement, 7, entity.getFirstDocId());
                bindLong(statement, 8, entity.getFollowerCount());
                bindLong(statement, 9, entity.getFollowingCount());
                bindBoolean(statement, 10, entity.getHasProfileImage());
                bindBoolean(statement, 11, entity.isVerified());
                bindText(statement, 12, entity.getMostPopularTitle());
                bindText(statement, 13, entity.getName());
                bindText(statement, 14, entity.getPrimaryContributionType());
                // The contribution counts are stored as one text column, converted by `dao.cache`.
                bindText(statement, 15, dao.cache.fromContributionCounts(entity.getContributionCounts()));
                bindText(statement, 16, entity.getProfileImageColor());
                bindText(statement, 17, entity.getProfileImageText());
                bindLong(statement, 18, entity.getPublishedCount());
                bindLong(statement, 19, entity.getReadcastsCount());
                bindLong(statement, 20, entity.getReadsCount());
                bindLong(statement, 21, entity.getServerId());
                bindBoolean(statement, 22, entity.getUnavailable());
                bindLong(statement, 23, entity.getUpdatedAt());
                bindText(statement, 24, entity.getUsername());
                // The embedded blurb fills the last four columns, 25 to 28, of this 28-column
                // insert.
                bindBlurb(statement, 25, entity.getEditorialBlurb());
                return;
            }
            default:
                // This is reached for every kind not handled above, and it matches the four-column
                // DocCollectionListings SQL of the default in `createQuery`.
                bindListing(statement, (DocCollectionListing) value);
                return;
        }
    }

    // Row binders shared with the update adapters (StatementAdapter), which bind the same columns
    // in the same order and then the key.

    static void bindAnnotation(SQLiteStatement statement, Annotation entity, RoomConverters converters) {
        // The thirteen columns follow the kind 11 column list, with `start_offset` filling the
        // `offset` column at index 6.
        bindLong(statement, 1, entity.get_id());
        bindLong(statement, 2, entity.getServer_id());
        bindLong(statement, 3, entity.getCreated_at());
        bindLong(statement, 4, entity.getDocument_id());
        bindLong(statement, 5, entity.getPage_number());
        bindLong(statement, 6, entity.getStart_offset());
        bindLong(statement, 7, entity.getEnd_offset());
        bindText(statement, 8, entity.getPreview_text());
        bindText(statement, 9, entity.getFirst_block());
        // The type goes through `statement.bindText` directly, without the null-aware helper used
        // for the other text columns.
        statement.bindText(10, converters.fromAnnotationType(entity.getType()));
        bindLong(statement, 11, entity.getDeleted());
        bindText(statement, 12, entity.getNote());
        // The pdf rects are stored as one text column, and the helper binds NULL if the converter
        // returns null.
        bindText(statement, 13, converters.fromPdfRects(entity.getPdf_rects()));
    }

    /**
     * These binders carry no key, so the update adapters that share them can bind their key after
     * the last index used here.
     */
    static void bindCitation(SQLiteStatement statement, TrustedSourceCitation entity) {
        bindLong(statement, 1, entity.get_id());
        bindLong(statement, 2, entity.getCollectionId());
        bindText(statement, 3, entity.getBody());
        bindText(statement, 4, entity.getUrl());
        bindText(statement, 5, entity.getAnalyticsId());
    }

    static void bindReview(SQLiteStatement statement, Review entity) {
        bindLong(statement, 1, entity.get_id());
        bindLong(statement, 2, entity.getDeleted());
        bindLong(statement, 3, entity.getDocument_id());
        bindLong(statement, 4, entity.getRating());
        bindText(statement, 5, entity.getReviewText());
        bindLong(statement, 6, entity.getServerId());
        bindLong(statement, 7, entity.getPositiveVoteCount());
        bindLong(statement, 8, entity.getNegativeVoteCount());
    }

    static void bindCollection(SQLiteStatement statement, Collection entity, RoomConverters converters) {
        bindLong(statement, 1, entity.get_id());
        bindLong(statement, 2, entity.getCreatorId());
        bindLong(statement, 3, entity.getTrustedSourceUserId());
        bindLong(statement, 4, entity.getServerId());
        bindText(statement, 5, entity.getTitle());
        bindText(statement, 6, entity.getDescription());
        bindText(statement, 7, entity.getPrivacy());
        bindLong(statement, 8, entity.getDocumentCount());
        bindLong(statement, 9, entity.getDeleted());
        // The document id list becomes one text column through the converters passed in, which
        // `bind` takes from `dao.listener`.
        bindText(statement, 10, converters.fromIdList(entity.getDocIds()));
        bindText(statement, 11, entity.getColor());
        bindLong(statement, 12, entity.getCreatedAt());
        bindLong(statement, 13, entity.getUpdatedAt());
        bindText(statement, 14, entity.getType());
        bindText(statement, 15, entity.getAnalyticsId());
        bindLong(statement, 16, entity.getNum_volumes_in_series());
        bindLong(statement, 17, entity.getNum_issues_in_series());
        // The blurb takes columns 18 to 21, the last four of the 21-column Collections insert.
        bindBlurb(statement, 18, entity.getEditorialBlurb());
    }

    static void bindChapter(SQLiteStatement statement, AudiobookChapter entity) {
        bindLong(statement, 1, entity.get_id());
        bindText(statement, 2, entity.getAudiobookId());
        bindLong(statement, 3, entity.getChapterNumber());
        bindLong(statement, 4, entity.getPartNumber());
        bindLong(statement, 5, entity.getRuntime());
        bindText(statement, 6, entity.getTitle());
    }

    static void bindContribution(SQLiteStatement statement, Contribution entity) {
        bindLong(statement, 1, entity.get_id());
        bindLong(statement, 2, entity.getDocumentId());
        bindLong(statement, 3, entity.getServerId());
        bindLong(statement, 4, entity.getUserId());
        bindText(statement, 5, entity.getContributionType());
    }

    static void bindListing(SQLiteStatement statement, DocCollectionListing entity) {
        bindLong(statement, 1, entity.get_id());
        bindLong(statement, 2, entity.getCollectionId());
        bindLong(statement, 3, entity.getDeleted());
        bindLong(statement, 4, entity.getDocId());
    }

    /** The embedded blurb's four columns from [first]; all null when there is no blurb. */
    static void bindBlurb(SQLiteStatement statement, int first, EditorialBlurb blurb) {
        // With no blurb, all four blurb columns are still bound, as NULL. For example, with first
        // = 25 the indexes 25, 26, 27 and 28 are each set to NULL.
        if (blurb == null) {
            statement.bindNull(first);
            statement.bindNull(first + 1);
            statement.bindNull(first + 2);
            statement.bindNull(first + 3);
            return;
        }
        // A present blurb binds its fields in title, description, header, footer order, matching
        // the `blurb_*` column order in both the Users and Collections SQL.
        bindText(statement, first, blurb.getTitle());
        bindText(statement, first + 1, blurb.getDescription());
        bindText(statement, first + 2, blurb.getHeader());
        bindText(statement, first + 3, blurb.getFooter());
    }

    /**
     * A non-null Number is stored through `longValue()`, so an Integer 7 binds as 7L and a
     * fractional value would lose its fraction. A null Number binds NULL.
     */
    static void bindLong(SQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    /**
     * A null string binds NULL instead of being passed to `statement.bindText`.
     */
    static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    /**
     * Booleans are stored as integers: true binds 1, false binds 0 and null binds NULL.
     */
    static void bindBoolean(SQLiteStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1L : 0L);
        }
    }
}
