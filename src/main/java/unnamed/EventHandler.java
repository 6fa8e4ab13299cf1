package unnamed;

public interface EventHandler {
    /**
     * Handles one event within a suspending call chained to the given continuation.
     */
    Object handle(Event event, SuspendLambda2 continuation);
}
