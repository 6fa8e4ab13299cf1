/*
 * Extends LifecycleCallbacks2 with one method taking a SelectionValue.
 */
package unnamed;

public interface ListenerRegistry3 extends LifecycleCallbacks2 {
    void addListener(SelectionValue value);
}
