package unnamed;

/**
 * Two distinct marker objects with the same second argument, each created once.
 */
public abstract class Sentinels {
   public static final PushToken removedTaskMarker = new PushToken("REMOVED_TASK", 5);
   public static final PushToken closedEmptyMarker = new PushToken("CLOSED_EMPTY", 5);
}
