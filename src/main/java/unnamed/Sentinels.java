/*
 * Shared coroutine Symbol markers for a removed task and for a closed empty state, compared by
 * reference.
 */
package unnamed;

public abstract class Sentinels {
   public static final kotlinx.coroutines.internal.Symbol removedTaskMarker = new kotlinx.coroutines.internal.Symbol("REMOVED_TASK");
   public static final kotlinx.coroutines.internal.Symbol closedEmptyMarker = new kotlinx.coroutines.internal.Symbol("CLOSED_EMPTY");
}
