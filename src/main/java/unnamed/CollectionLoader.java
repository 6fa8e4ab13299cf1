/*
 * Implements a one-argument function whose behavior is chosen by the kind field set at
 * construction. Kind 0 draws onto a DrawScope using an alpha that is read from an animated value
 * and clamped to 0..1. Any other kind loads one non-deleted collection row by id from a
 * SqlDatabase and joins it with its creator, its trusted-source user and its related list. That
 * load makes two passes over one prepared statement. The first pass gathers keys into maps, the
 * loader fills those maps, and then the statement is rewound and its first row becomes a
 * CollectionWithMetadata, or null if no row matches.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.solvirel.dataia.room.model.Collection;
import com.solvirel.dataia.room.model.CollectionWithMetadata;
import com.solvirel.dataia.room.model.EditorialBlurb;
import com.solvirel.dataia.room.model.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionLoader implements Function1 {
    /**
     * kind 0 selects the drawing branch and every other value selects the database branch.
     * collectionId is the long that whichever branch runs uses. source must be an
     * AnimatedFloatValue for kind 0 or a RoomRelationLoader otherwise, or the cast in invoke
     * fails.
     */
    public final int kind;
    public final long collectionId;
    public final Object source;

    public CollectionLoader(long j, Object obj, int i) {
        this.kind = i;
        this.collectionId = j;
        this.source = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches run inside this try, so any Throwable, checked or not, leaves through
        // rethrow unchanged rather than wrapped.
        try {
            switch (this.kind) {
                case 0:
                    {
                        AnimatedFloatValue animatedValue = (AnimatedFloatValue) this.source;
                        DrawScope scope = (DrawScope) obj;
                        // The animated value is clamped before drawing: 1.3 becomes 1.0, -0.2
                        // becomes 0.0, and 0.5 passes through unchanged.
                        float alpha = RangeUtils.coerceIn(((Number) animatedValue.getValue()).floatValue(), 0.0f, 1.0f);
                        // collectionId is passed as the first long argument and the clamped value
                        // as alpha; the remaining arguments are fixed.
                        DrawScope.E(scope, this.collectionId, 0L, 0L, alpha, 118);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        long id = this.collectionId;
                        RoomRelationLoader loader = (RoomRelationLoader) this.source;
                        SqlDatabase database = (SqlDatabase) obj;
                        database.getClass();
                        // The query matches only rows with this id whose deleted column is 0, so a
                        // deleted or absent collection yields a null result below.
                        SqlStatement statement = database.prepare("SELECT * FROM Collections WHERE _id=(?) AND deleted = 0");
                        CollectionWithMetadata metadata;
                        try {
                            // SQL parameters are 1-based, so index 1 is the single placeholder.
                            statement.bindLong(1, id);
                            // Column indices are resolved once here, before any step, and reused
                            // in both passes over the statement.
                            int idColumn = ComposeUtils.getColumnIndexOrThrow(statement, "");
                            int creatorIdColumn = ComposeUtils.getColumnIndexOrThrow(statement, "creator_id");
                            int trustedSourceColumn = ComposeUtils.getColumnIndexOrThrow(statement, "trusted_source_user_id");
                            int serverIdColumn = ComposeUtils.getColumnIndexOrThrow(statement, "server_id");
                            int titleColumn = ComposeUtils.getColumnIndexOrThrow(statement, "title");
                            int descriptionColumn = ComposeUtils.getColumnIndexOrThrow(statement, "description");
                            int privacyColumn = ComposeUtils.getColumnIndexOrThrow(statement, "privacy");
                            int documentCountColumn = ComposeUtils.getColumnIndexOrThrow(statement, "document_count");
                            int deletedColumn = ComposeUtils.getColumnIndexOrThrow(statement, "deleted");
                            int docIdsColumn = ComposeUtils.getColumnIndexOrThrow(statement, "doc_ids");
                            int colorColumn = ComposeUtils.getColumnIndexOrThrow(statement, "color");
                            int createdAtColumn = ComposeUtils.getColumnIndexOrThrow(statement, "created_at");
                            int updatedAtColumn = ComposeUtils.getColumnIndexOrThrow(statement, "updated_at");
                            int typeColumn = ComposeUtils.getColumnIndexOrThrow(statement, "type");
                            int analyticsIdColumn = ComposeUtils.getColumnIndexOrThrow(statement, "analytics_id");
                            int volumesColumn = ComposeUtils.getColumnIndexOrThrow(statement, "num_volumes_in_series");
                            int issuesColumn = ComposeUtils.getColumnIndexOrThrow(statement, "num_issues_in_series");
                            int blurbTitleColumn = ComposeUtils.getColumnIndexOrThrow(statement, "blurb_title");
                            int blurbDescriptionColumn = ComposeUtils.getColumnIndexOrThrow(statement, "blurb_description");
                            int blurbHeaderColumn = ComposeUtils.getColumnIndexOrThrow(statement, "blurb_header");
                            int blurbFooterColumn = ComposeUtils.getColumnIndexOrThrow(statement, "blurb_footer");
                            // Keys go in with placeholder values during the first pass. The loader
                            // calls between the passes are handed these maps, and the second pass
                            // reads each user or list back from them by key.
                            LongKeyMap creators = new LongKeyMap(null);
                            LongKeyMap trustedSources = new LongKeyMap(null);
                            LongKeyMap relatedLists = new LongKeyMap(null);
                            // First pass: collect the keys of the related rows
                            while (statement.step()) {
                                Long creatorKey;
                                // A NULL creator_id adds no key, so a row with no creator leaves
                                // this map empty.
                                if (statement.isNull(creatorIdColumn)) {
                                    creatorKey = null;
                                } else {
                                    creatorKey = statement.getLong(creatorIdColumn);
                                }
                                if (creatorKey != null) {
                                    creators.put(creatorKey, null);
                                }
                                Long trustedSourceKey;
                                if (statement.isNull(trustedSourceColumn)) {
                                    trustedSourceKey = null;
                                } else {
                                    trustedSourceKey = statement.getLong(trustedSourceColumn);
                                }
                                if (trustedSourceKey != null) {
                                    trustedSources.put(trustedSourceKey, null);
                                }
                                Long serverKey;
                                if (statement.isNull(serverIdColumn)) {
                                    serverKey = null;
                                } else {
                                    serverKey = statement.getLong(serverIdColumn);
                                }
                                // The containsKey check keeps an existing list for a repeated
                                // server id instead of replacing it with a new empty one.
                                if (serverKey != null && !relatedLists.containsKey(serverKey)) {
                                    relatedLists.put(serverKey, new ArrayList<>());
                                }
                            }
                            // Rewinds the statement so the same row can be read again after the
                            // maps are filled; without it the next step would continue past the
                            // rows already consumed.
                            statement.reset();
                            // These calls run after the first pass because they need the collected
                            // keys, and before the second pass because the result reads from the
                            // maps they were given.
                            loader.loadUsers(database, creators);
                            loader.loadUsers(database, trustedSources);
                            loader.loadLists(database, relatedLists);
                            // Only the first matching row is built into a result; any further rows
                            // are ignored.
                            if (statement.step()) {
                                Long rowId = statement.isNull(idColumn) ? null : Long.valueOf(statement.getLong(idColumn));
                                // Integer fields are narrowed with an int cast, which keeps only
                                // the low 32 bits of the stored long.
                                Integer creatorId = statement.isNull(creatorIdColumn) ? null : Integer.valueOf((int) statement.getLong(creatorIdColumn));
                                Long trustedSourceUserId = statement.isNull(trustedSourceColumn) ? null : Long.valueOf(statement.getLong(trustedSourceColumn));
                                Integer serverId = statement.isNull(serverIdColumn) ? null : Integer.valueOf((int) statement.getLong(serverIdColumn));
                                String title = statement.isNull(titleColumn) ? null : statement.getText(titleColumn);
                                String description = statement.isNull(descriptionColumn) ? null : statement.getText(descriptionColumn);
                                String privacy = statement.isNull(privacyColumn) ? null : statement.getText(privacyColumn);
                                Integer documentCount = statement.isNull(documentCountColumn) ? null : Integer.valueOf((int) statement.getLong(documentCountColumn));
                                Integer deleted = statement.isNull(deletedColumn) ? null : Integer.valueOf((int) statement.getLong(deletedColumn));
                                String docIdsText;
                                if (statement.isNull(docIdsColumn)) {
                                    docIdsText = null;
                                } else {
                                    docIdsText = statement.getText(docIdsColumn);
                                }
                                // doc_ids is stored as text and converted with
                                // ListConverters.toList; a NULL column gives a null list rather
                                // than an empty one.
                                ArrayList docIds = docIdsText != null ? ListConverters.toList(docIdsText) : null;
                                String color = statement.isNull(colorColumn) ? null : statement.getText(colorColumn);
                                Long createdAt = statement.isNull(createdAtColumn) ? null : Long.valueOf(statement.getLong(createdAtColumn));
                                Long updatedAt = statement.isNull(updatedAtColumn) ? null : Long.valueOf(statement.getLong(updatedAtColumn));
                                String type = statement.isNull(typeColumn) ? null : statement.getText(typeColumn);
                                String analyticsId = statement.isNull(analyticsIdColumn) ? null : statement.getText(analyticsIdColumn);
                                Integer volumes = statement.isNull(volumesColumn) ? null : Integer.valueOf((int) statement.getLong(volumesColumn));
                                Integer issues = statement.isNull(issuesColumn) ? null : Integer.valueOf((int) statement.getLong(issuesColumn));
                                EditorialBlurb blurb;
                                // A blurb is built when any of its four columns is non-NULL. With
                                // only blurb_footer set, the blurb holds three nulls and that
                                // footer.
                                if (statement.isNull(blurbTitleColumn) && (statement.isNull(blurbDescriptionColumn) && (statement.isNull(blurbHeaderColumn) && statement.isNull(blurbFooterColumn)))) {
                                    blurb = null;
                                } else {
                                    String blurbTitle = statement.isNull(blurbTitleColumn) ? null : statement.getText(blurbTitleColumn);
                                    String blurbDescription = statement.isNull(blurbDescriptionColumn) ? null : statement.getText(blurbDescriptionColumn);
                                    String blurbHeader = statement.isNull(blurbHeaderColumn) ? null : statement.getText(blurbHeaderColumn);
                                    String blurbFooter = statement.isNull(blurbFooterColumn) ? null : statement.getText(blurbFooterColumn);
                                    blurb = new EditorialBlurb(blurbTitle, blurbDescription, blurbHeader, blurbFooter);
                                }
                                Collection collection = new Collection(rowId, creatorId, trustedSourceUserId, serverId, title, description, blurb, privacy,
                                        documentCount, deleted, docIds, color, createdAt, updatedAt, type, analyticsId, volumes, issues);
                                // The keys are read again from the current row, this time as full
                                // longs, to look up what the loader left in the maps.
                                Long creatorKey;
                                if (statement.isNull(creatorIdColumn)) {
                                    creatorKey = null;
                                } else {
                                    creatorKey = statement.getLong(creatorIdColumn);
                                }
                                // creator is whatever the map holds for this key after loadUsers,
                                // and null when the row has no creator_id.
                                User creator = creatorKey != null ? (User) creators.get(creatorKey.longValue()) : null;
                                Long trustedSourceKey;
                                if (statement.isNull(trustedSourceColumn)) {
                                    trustedSourceKey = null;
                                } else {
                                    trustedSourceKey = statement.getLong(trustedSourceColumn);
                                }
                                User trustedSource = trustedSourceKey != null ? (User) trustedSources.get(trustedSourceKey.longValue()) : null;
                                Long serverKey;
                                if (statement.isNull(serverIdColumn)) {
                                    serverKey = null;
                                } else {
                                    serverKey = statement.getLong(serverIdColumn);
                                }
                                List related;
                                // With a server_id, the map must hold a non-null list for it or an
                                // IllegalStateException is thrown. Without one, a new empty list
                                // is used, so related is never null.
                                if (serverKey != null) {
                                    Object value = relatedLists.get(serverKey);
                                    if (value == null) {
                                        throw new IllegalStateException("Required value was null.");
                                    }
                                    related = (List) value;
                                } else {
                                    related = new ArrayList<>();
                                }
                                metadata = new CollectionWithMetadata(collection, creator, trustedSource, related);
                            } else {
                                // No matching row gives a null result rather than an exception.
                                metadata = null;
                            }
                        } finally {
                            // Runs on every path, including when a column lookup or a loader
                            // throws, so the statement is closed either way.
                            statement.close();
                        }
                        return metadata;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable as it is, so both branches report failures the same
            // way.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions are thrown without
     * a throws clause or wrapping. The method never returns; its return type only lets callers
     * write throw rethrow(...) so the compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
