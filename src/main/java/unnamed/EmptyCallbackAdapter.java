/*
 * Listener node whose event handler ignores every semantics builder passed to it.
 */
package unnamed;

public final class EmptyCallbackAdapter extends ModifierNode implements ItemListener {
    @Override
    public final void onEvent(SemanticsPropertyBuilder semanticsPropertyBuilder) {
    }
}
