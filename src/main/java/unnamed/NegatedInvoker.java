/*
 * A no-argument function that passes the negation of its stored boolean to the callback and
 * returns Unit. For example, value true makes the callback receive false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegatedInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final boolean value;

    public NegatedInvoker(Function1 callback, boolean value, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
        }

@Override
public final Object invoke() {
        // All three branches run the same code, so variant has no effect on the call or its
        // result.
        switch (variant) {
    case 0: {
        callback.invoke(Boolean.valueOf(!value));
        return Unit.INSTANCE;
              }
    case 1: {
        callback.invoke(Boolean.valueOf(!value));
        return Unit.INSTANCE;
              }
    default: {
        callback.invoke(Boolean.valueOf(!value));
        return Unit.INSTANCE;
              }
    }
        }
}
