/*
 * Acts as a three-argument layout lambda: it measures the child under the given constraints and
 * lays it out at that size. During a lookahead pass it uses a size of 0x0 instead when the
 * predicate rejects the transition's current state. Width and height travel packed into a single
 * long.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LookupFunction extends Lambda implements Function3 {
    public final Function1 predicate;
    public final TransitionState transition;

    public LookupFunction(Function1 function1, TransitionState transitionState) {
        super(3);
        this.predicate = function1;
        this.transition = transitionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutScope scope = (LayoutScope) obj;
        MeasuredSize measured = ((MeasurementSource) obj2).createHandle(((ConstraintsHelper) obj3).value);
        int width = measured.width;
        int height = measured.height;
        // width in the high 32 bits, height in the low 32 bits
        long size = (((long) height) & 4294967295L) | (((long) width) << 32);
        if (scope.isLookingAhead()) {
            boolean booleanValue = ((Boolean) this.predicate.invoke(this.transition.currentState.getValue())).booleanValue();
            // In lookahead a false predicate sets size to 0, so both unpacked dimensions are 0; a
            // true one keeps the measurement, so 120x40 stays 120x40.
            size = (!booleanValue ? 0 : (((long) height) & 4294967295L) | (((long) width) << 32));
        }
        // Unpacking mirrors the packing: the top 32 bits give the width, and the low 32 bits,
        // masked so a negative height cannot spill into them, give the height.
        return LayoutScope.layoutWithDefaults(scope, (int) (size >> 32), (int) (size & 4294967295L), new PlacementBlock(measured, 2));
    }
}
