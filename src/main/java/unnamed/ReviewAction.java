/*
 * Database callback bound to one Review and one RoomRelationLoader. Given an open
 * SQLiteConnection, kind 0 inserts the review through reviewAdapter and returns the result of
 * insertAndReturnId. Any other kind updates the review through reviewUpdateAdapter and returns
 * Unit.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.solvirel.dataia.room.model.Review;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReviewAction implements Function1 {
    public final int kind;
    public final RoomRelationLoader loader;
    public final Review review;

    public ReviewAction(RoomRelationLoader roomRelationLoader, Review review, int kind) {
        this.kind = kind;
        this.loader = roomRelationLoader;
        this.review = review;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Review review = this.review;
        RoomRelationLoader roomRelationLoader = this.loader;
        SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
        switch (kind) {
            case 0:
                // Throws NullPointerException on a null connection before any adapter runs.
                sqlDatabase.getClass();
                return roomRelationLoader.reviewAdapter.insertAndReturnId(sqlDatabase, review);
            default:
                sqlDatabase.getClass();
                roomRelationLoader.reviewUpdateAdapter.handle(sqlDatabase, review);
                return Unit.INSTANCE;
        }
    }
}
