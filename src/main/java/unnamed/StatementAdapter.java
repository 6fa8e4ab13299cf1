/*
 * Updates one row of a Room table by _id, or deletes one Transaction, with kind choosing both the
 * SQL and how the entity is bound. Room calls createQuery for the statement text and bind for each
 * entity. In update kinds 0 to 7 every column is written, _id included, and the WHERE placeholder
 * comes last, at the column count plus one. Kinds 4 and 5 read converters from the dao, so they
 * need the two-argument constructor.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.solvirel.dataia.room.model.Annotation;
import com.solvirel.dataia.room.model.AudiobookChapter;
import com.solvirel.dataia.room.model.Collection;
import com.solvirel.dataia.room.model.Contribution;
import com.solvirel.dataia.room.model.DocCollectionListing;
import com.solvirel.dataia.room.model.ReadingHistory;
import com.solvirel.dataia.room.model.Review;
import com.solvirel.dataia.room.model.Transaction;
import com.solvirel.dataia.room.model.TrustedSourceCitation;

/**
 * The DAO's generated update adapters (UPDATE OR ABORT ... WHERE `_id` = ?, every column set from the
 * entity, in the insert adapters' column order) and its delete adapter for Transactions (by _id).
 */
public final class StatementAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    public final int kind;
    /**
     * This is null with the one-argument constructor; bind dereferences it only for kinds 4 and 5,
     * which would then throw NullPointerException.
     */
    public final RoomRelationLoader dao;

    public StatementAdapter(int kind) {
        this(kind, null);
    }

    public StatementAdapter(int kind, RoomRelationLoader dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    protected String createQuery() {
        // For example, kind 0 sets five columns, so its WHERE placeholder is the sixth, which
        // matches the index 6 that bind uses for the id.
        switch (kind) {
            case 0:
                return "UPDATE OR ABORT `TrustedSourceCitations` SET `_id` = ?,`collection_id` = ?,`body` = ?,`url` = ?,`analytics_id` = ? WHERE `_id` = ?";
            case 1:
                return "UPDATE OR ABORT `Reviews` SET `_id` = ?,`deleted` = ?,`document_id` = ?,`rating` = ?,`review_text` = ?,`server_id` = ?,`positive_vote_count` = ?,`negative_vote_count` = ? WHERE `_id` = ?";
            case 2:
                return "UPDATE OR ABORT `ReadingHistory` SET `_id` = ?,`doc_id` = ?,`offset` = ?,`timestamp` = ?,`chapter` = ?,`reference` = ? WHERE `_id` = ?";
            case 3:
                return "UPDATE OR ABORT `AudiobookChapter` SET `_id` = ?,`audiobook_id` = ?,`chapter_number` = ?,`part_number` = ?,`runtime` = ?,`title` = ? WHERE `_id` = ?";
            case 4:
                return "UPDATE OR ABORT `Annotations` SET `_id` = ?,`server_id` = ?,`created_at` = ?,`document_id` = ?,`page_number` = ?,`offset` = ?,`end_offset` = ?,`preview_text` = ?,`first_block` = ?,`type` = ?,`deleted` = ?,`note` = ?,`pdf_rects` = ? WHERE `_id` = ?";
            case 5:
                return "UPDATE OR ABORT `Collections` SET `_id` = ?,`creator_id` = ?,`trusted_source_user_id` = ?,`server_id` = ?,`title` = ?,`description` = ?,`privacy` = ?,`document_count` = ?,`deleted` = ?,`doc_ids` = ?,`color` = ?,`created_at` = ?,`updated_at` = ?,`type` = ?,`analytics_id` = ?,`num_volumes_in_series` = ?,`num_issues_in_series` = ?,`blurb_title` = ?,`blurb_description` = ?,`blurb_header` = ?,`blurb_footer` = ? WHERE `_id` = ?";
            case 6:
                return "UPDATE OR ABORT `DocCollectionListings` SET `_id` = ?,`collection_id` = ?,`deleted` = ?,`doc_id` = ? WHERE `_id` = ?";
            case 7:
                return "UPDATE OR ABORT `Contributions` SET `_id` = ?,`document_id` = ?,`server_id` = ?,`user_id` = ?,`contribution_type` = ? WHERE `_id` = ?";
            default:
                // Any kind outside 0 to 7, negative ones included, gives the delete, which has a
                // single placeholder.
                return "DELETE FROM `Transactions` WHERE `_id` = ?";
        }
    }

    @Override
    protected void bind(SQLiteStatement statement, Object value) {
        switch (kind) {
            case 0: {
                // Each case casts value to its entity type, so an entity of the wrong type throws
                // ClassCastException before anything is bound.
                TrustedSourceCitation entity = (TrustedSourceCitation) value;
                EntityAdapter.bindCitation(statement, entity);
                EntityAdapter.bindLong(statement, 6, entity.get_id());
                return;
            }
            case 1: {
                Review entity = (Review) value;
                EntityAdapter.bindReview(statement, entity);
                // Eight SET columns come first, so the id for the WHERE clause goes to index 9.
                EntityAdapter.bindLong(statement, 9, entity.get_id());
                return;
            }
            case 2: {
                ReadingHistory entity = (ReadingHistory) value;
                // ReadingHistory is bound inline: _id goes to index 1 in the SET list and again to
                // index 7 in the WHERE clause, so the row is matched and keeps its id.
                EntityAdapter.bindLong(statement, 1, entity.get_id());
                EntityAdapter.bindLong(statement, 2, entity.getDocId());
                // A null offset becomes SQL NULL; otherwise the boxed value is unboxed and stored
                // as a double.
                if (entity.getOffset() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, entity.getOffset());
                }
                EntityAdapter.bindLong(statement, 4, entity.getTimestamp());
                EntityAdapter.bindLong(statement, 5, entity.getChapter());
                EntityAdapter.bindLong(statement, 6, entity.getReference());
                EntityAdapter.bindLong(statement, 7, entity.get_id());
                return;
            }
            case 3: {
                AudiobookChapter entity = (AudiobookChapter) value;
                EntityAdapter.bindChapter(statement, entity);
                // Six SET columns come first, so the WHERE id is at index 7.
                EntityAdapter.bindLong(statement, 7, entity.get_id());
                return;
            }
            case 4: {
                Annotation entity = (Annotation) value;
                // The annotation binder takes the dao's cache, and its thirteen SET columns put
                // the WHERE id at 14.
                EntityAdapter.bindAnnotation(statement, entity, dao.cache);
                EntityAdapter.bindLong(statement, 14, entity.get_id());
                return;
            }
            case 5: {
                Collection entity = (Collection) value;
                // Twenty-one SET columns, bound with the dao's listener, put the WHERE id at 22.
                EntityAdapter.bindCollection(statement, entity, dao.listener);
                EntityAdapter.bindLong(statement, 22, entity.get_id());
                return;
            }
            case 6: {
                DocCollectionListing entity = (DocCollectionListing) value;
                EntityAdapter.bindListing(statement, entity);
                EntityAdapter.bindLong(statement, 5, entity.get_id());
                return;
            }
            case 7: {
                Contribution entity = (Contribution) value;
                EntityAdapter.bindContribution(statement, entity);
                EntityAdapter.bindLong(statement, 6, entity.get_id());
                return;
            }
            default:
                // The delete binds only the Transaction's _id, at index 1.
                EntityAdapter.bindLong(statement, 1, ((Transaction) value).get_id());
                return;
        }
    }
}
