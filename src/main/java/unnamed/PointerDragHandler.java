/*
 * Handles pointer input for a drag. It first converts the configured distance to pixels for the
 * current density. It then runs a ValueChangeListener under that density, passing it the coroutine
 * scope and the value states.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PointerDragHandler implements PointerInputEventHandler {
    public final float distance;
    public final xhc distancePx;
    public final d34 scope;
    public final xhc currentValue;
    public final xhc targetValue;
    public final OffsetState startOffset;
    public final OffsetState endOffset;

    public PointerDragHandler(float f, xhc floatState, d34 coroutineScope, xhc floatState2, xhc floatState3, OffsetState offsetState, OffsetState state2) {
        this.distance = f;
        this.distancePx = floatState;
        this.scope = coroutineScope;
        this.currentValue = floatState2;
        this.targetValue = floatState3;
        this.startOffset = offsetState;
        this.endOffset = state2;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(LocalDensityScope localDensityScope, Continuation continuation) {
        oeg density = (oeg) localDensityScope;
        // The distance is in density-independent units, so at density 2.5 a distance of 24 becomes
        // 60.
        float px = density.getDensity() * this.distance;
        this.distancePx.i(px);
        Object runWithDensity = Fetcher.runWithDensity(density, null, new ValueChangeListener(this.scope, this.currentValue, this.distancePx, this.targetValue, this.startOffset, this.endOffset), continuation, 7);
        // Passes the suspension marker through when the call suspends, and otherwise completes
        // with Unit.
        return runWithDensity == xt4.COROUTINE_SUSPENDED ? runWithDensity : Unit.INSTANCE;
    }
}
