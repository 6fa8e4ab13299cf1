/*
 * Marker interface that adds no members to BaseContract.
 */
package unnamed;

public interface LifecycleOwner2 extends BaseContract {
}
