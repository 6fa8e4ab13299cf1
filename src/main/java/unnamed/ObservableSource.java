/*
 * Adds no members to ViewStateBase; it only names a narrower type.
 */
package unnamed;

public interface ObservableSource extends ViewStateBase {
}
