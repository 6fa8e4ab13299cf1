/*
 * Marker interface that adds no members to SuspendCaller.
 */
package unnamed;

public interface NavigateUseCase extends SuspendCaller {
}
