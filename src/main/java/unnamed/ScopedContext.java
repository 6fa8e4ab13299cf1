/*
 * Marker interface extending SuspendCaller without adding members.
 */
package unnamed;

public interface ScopedContext extends SuspendCaller {
}
