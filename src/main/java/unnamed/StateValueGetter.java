/*
 * Zero-argument callback that reads or writes one OffsetState, chosen by mode. Mode 0 invokes the
 * stored Function0 and returns its LazyItemProvider, and mode 1 wraps the stored Function1 in a
 * new LazyItemContent. Mode 2 stores false, and modes 3 and above return the stored
 * LayoutCoordinates.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateValueGetter implements Function0 {
    public final int mode;
    public final OffsetState stateHolder;

    public StateValueGetter(OffsetState stateHolder, int mode) {
        this.mode = mode;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        OffsetState holder = this.stateHolder;

        switch (mode) {
            case 0:
                return (LazyItemProvider) ((Function0) holder.getValue()).invoke();

            case 1:
                return new LazyItemContent((Function1) holder.getValue());

            case 2:
                holder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 3:
                LayoutCoordinates value = (LayoutCoordinates) holder.getValue();
                // Mode 3 demands a value: null makes StateChecks raise "Required value was null.",
                // while the default branch returns null as it is.
                if (value == null) {
                    StateChecks.throwIllegalState("Required value was null.");
                    NothingValue.raise();
                    value = null;
                }
                return value;

            default:
                return (LayoutCoordinates) holder.getValue();
        }
    }
}
