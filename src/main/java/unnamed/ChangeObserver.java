/*
 * A marker interface that adds no members to ViewStateBase.
 */
package unnamed;

public interface ChangeObserver extends ViewStateBase {
}
