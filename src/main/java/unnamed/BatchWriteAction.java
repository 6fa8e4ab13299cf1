/*
 * A Function1 that runs one of two batch writes against the SqlDatabase passed to invoke. Type 0
 * hands the item list to the owner's loader, and any other type updates TrustedSourceCitations
 * rows one at a time through a single compiled statement. Both branches return Unit.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BatchWriteAction implements Function1 {
    /**
     * Selects the branch in invoke: 0 for the loader write, any other value for the row-by-row
     * update.
     */
    public final int type;
    public final RoomRelationLoader owner;
    public final List items;

    public BatchWriteAction(RoomRelationLoader owner, List items, int type) {
        this.type = type;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object invoke(Object value) {
        Iterable items = this.items;
        RoomRelationLoader owner = this.owner;
        SqlDatabase db = (SqlDatabase) value;
        switch (this.type) {
            case 0:
                owner.loader.write(db, items);
                return Unit.INSTANCE;
            default:
                TrustedSourceCitationUpdater updater = owner.updater;
                if (items != null) {
                    // One statement is compiled and reused for every item; the last placeholder
                    // picks the row to update by its _id.
                    SqlStatement statement = db.compileStatement("UPDATE OR ABORT `TrustedSourceCitations` SET `_id` = ?,`collection_id` = ?,`body` = ?,`url` = ?,`analytics_id` = ? WHERE `_id` = ?");
                    try {
                        for (Object item : items) {
                            // Null items are skipped; a null list skips compiling altogether.
                            if (item != null) {
                                updater.bind(statement, item);
                                statement.execute();
                                // Reset after each execute so the next bind starts from a cleared
                                // statement.
                                statement.reset();
                                // The change count is read after every row and its value is
                                // discarded here.
                                SemanticsUtils.getChangeCount(db);
                            }
                        }
                    } catch (Throwable error) {
                        // the statement is closed with the failure before it propagates
                        try {
                            throw error;
                        } finally {
                            ImageUrlBuilder.closeStatement(statement, error);
                        }
                    }
                    // The normal path closes the statement with no error; the failure path closes
                    // it in its finally and then rethrows, so each path closes it once.
                    ImageUrlBuilder.closeStatement(statement, null);
                }

                return Unit.INSTANCE;
        }
    }
}
