/*
 * Modifier node that reports enabled and merge-descendants flags and fills a
 * SemanticsPropertyBuilder by passing it to the stored callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackHandler extends ModifierNode implements ItemListener {
    /**
     * Not final; applySemantics invokes whichever function the field holds at call time.
     */
    public Function1 callback;
    public boolean enabled;
    public final boolean mergeDescendants;

    public CallbackHandler(boolean enabled, boolean mergeDescendants, Function1 callback) {
        this.enabled = enabled;
        this.mergeDescendants = mergeDescendants;
        this.callback = callback;
    }

    @Override
    public final void applySemantics(SemanticsPropertyBuilder semanticsPropertyBuilder) {
        this.callback.invoke(semanticsPropertyBuilder);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean isMergeDescendants() {
        return this.mergeDescendants;
    }
}
