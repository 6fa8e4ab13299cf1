/*
 * Builds state inputs whose flag marks whether the supplied value is null, and passes the
 * initial-value function to its parent.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NullableStateFactory extends StateHolder5 {
    @Override
    public final StateInput createInput(Object value) {
        return new StateInput(this, value, value == null, null, false);
    }

    public NullableStateFactory(Function0 initial) {
        super(initial);
    }
}
