/*
 * Adapts an int update on a WorkerRequestFlags target into a one-argument Kotlin function that
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntDispatchFunction implements Function1 {
    public final int id;
    public final WorkerRequestFlags target;

    public IntDispatchFunction(final int id, final WorkerRequestFlags target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        final int id = this.id;
        final WorkerRequestFlags target = this.target;
        // The argument must be a non-null Integer. Null fails unboxing with NullPointerException,
        // and any other type fails the cast.
        final int intValue = (Integer)o;
        // Every id, including values outside 0 to 4, leads to the same target.update call with the
        // unboxed value.
        switch (id) {
            default: {
                target.update(intValue);
                break;
            }
            case 4: {
                target.update(intValue);
                break;
            }
            case 3: {
                target.update(intValue);
                break;
            }
            case 2: {
                target.update(intValue);
                break;
            }
            case 1: {
                target.update(intValue);
                break;
            }
            case 0: {
                target.update(intValue);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
