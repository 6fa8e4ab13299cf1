/*
 * Handles one Event as a suspending call, taking the caller's continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface EventHandler {
    Object handle(Event event, Continuation continuation);
}
