/*
 * Wraps one of three operations on the owner's loaders for a fixed annotation, run against the
 * SqlDatabase passed to invoke; kind selects which one. Kind 0 and the default kind run an action
 * and return Unit, while kind 1 returns the loader's result.
 */
package unnamed;

import com.solvirel.dataia.room.model.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnnotationActionFunction implements Function1 {
    public final int kind;
    public final RoomRelationLoader owner;
    public final Annotation annotation;

    public AnnotationActionFunction(RoomRelationLoader roomRelationLoader, Annotation annotation, int i) {
        this.kind = i;
        this.owner = roomRelationLoader;
        this.annotation = annotation;
    }

    public final Object invoke(Object obj) {
        int i = this.kind;
        Annotation annotation = this.annotation;
        RoomRelationLoader roomRelationLoader = this.owner;
        switch (i) {
            // The argument must be a SqlDatabase in every kind, or the cast throws
            // ClassCastException.
            case 0:
                SqlDatabase sqlDatabase = (SqlDatabase) obj;
                roomRelationLoader.trustedSourceCitations.execute(sqlDatabase, annotation);
                return Unit.INSTANCE;
            case 1:
                SqlDatabase sqlDatabase2 = (SqlDatabase) obj;
                return roomRelationLoader.collectionsLoader.executeForResult(sqlDatabase2, annotation);
            // Any kind other than 0 or 1 runs the citations action.
            default:
                SqlDatabase sqlDatabase3 = (SqlDatabase) obj;
                roomRelationLoader.citations.execute(sqlDatabase3, annotation);
                return Unit.INSTANCE;
        }
    }
}
