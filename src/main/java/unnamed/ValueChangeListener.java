/*
 * Function1 callback that takes one of two behaviors, chosen by the constructor used. Both read
 * the x coordinate packed in the argument, turn it into a thumb value with
 * FlowViewUtils.computeThumbOffset, store it in dragState and pass it to the onValueChange
 * function. Mode 0 also passes the value to the function held in dragging, while mode 1 first sets
 * dragging to true.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueChangeListener implements Function1 {
    public final OffsetState dragging;
    public final Density density;
    public final FloatState valueState;
    public final FloatState offsetState;
    public final FloatState dragState;
    public final OffsetState onValueChange;
    /**
     * Fixed at construction and never changed: the first constructor sets 0 and the second sets 1.
     */
    public final int mode;

    public ValueChangeListener(Density density, FloatState valueState, FloatState offsetState, FloatState dragState, OffsetState dragging, OffsetState onValueChange) {
        this.mode = 0;
        this.density = density;
        this.valueState = valueState;
        this.offsetState = offsetState;
        this.dragState = dragState;
        this.dragging = dragging;
        this.onValueChange = onValueChange;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        Unit unit;
        switch (this.mode) {
            case 0:
                Density density = this.density;
                // The upper 32 bits of packedValue are reinterpreted as float bits; for example, a
                // packed value of 0x3F80000000000000 gives 1.0f.
                float computeThumbOffset = FlowViewUtils.computeThumbOffset(
                        density,
                        this.valueState,
                        this.offsetState,
                        this.dragState,
                        Float.intBitsToFloat((int) (((OffsetCalculator) p0).packedValue >> 32))
                );
                // dragState is updated before either callback runs.
                this.dragState.setValue(computeThumbOffset);
                ((Function1) this.dragging.getValue()).invoke(computeThumbOffset);
                ((Function1) this.onValueChange.getValue()).invoke(computeThumbOffset);
                unit = Unit.INSTANCE;
                break;
            default:
                // The dragging flag is raised before the value is computed and reported.
                this.dragging.setValue(true);
                Density density2 = this.density;
                float computeThumbOffset2 = FlowViewUtils.computeThumbOffset(
                        density2,
                        this.valueState,
                        this.offsetState,
                        this.dragState,
                        Float.intBitsToFloat((int) (((OffsetCalculator) p0).packedValue >> 32))
                );
                this.dragState.setValue(computeThumbOffset2);
                ((Function1) this.onValueChange.getValue()).invoke(computeThumbOffset2);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    /**
     * Told apart from the first constructor only by parameter order, with an OffsetState first; it
     * selects mode 1.
     */
    public ValueChangeListener(OffsetState offsetState, Density density, FloatState floatState, FloatState floatState2, FloatState floatState3, OffsetState offsetState2) {
        this.mode = 1;
        this.dragging = offsetState;
        this.density = density;
        this.valueState = floatState;
        this.offsetState = floatState2;
        this.dragState = floatState3;
        this.onValueChange = offsetState2;
    }
}
