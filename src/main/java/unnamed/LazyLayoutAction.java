/*
 * No-argument action over a draw node, with kind selecting the result. Kind 0 updates the node's
 * position. Kind 1 wraps the node's stored offset. Any other kind wraps a packed position read
 * from the node's current layout coordinates.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyLayoutAction implements Function0 {
    public final int kind;
    public final SizeTrackingDrawNode node;

    public LazyLayoutAction(SizeTrackingDrawNode derivedStateObserver, int n) {
        this.kind = n;
        this.node = derivedStateObserver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.node.updatePosition();
                return Unit.INSTANCE;
            case 1:
                // Kind 1 reads the stored offset, whereas the default kind reads the coordinates
                // state afresh on each invoke.
                return new OffsetCalculator(this.node.offset);
            default:
                LayoutCoordinates layoutCoordinatesValue = (LayoutCoordinates) this.node.coordinatesState.getValue();
                // Both packed halves hold a float NaN when there are no coordinates yet.
                long position = 9205357640488583168L;
                if (layoutCoordinatesValue != null) {
                    // With coordinates present, the position comes from their S method called with
                    // 0L.
                    position = layoutCoordinatesValue.S(0L);
                }
                return new OffsetCalculator(position);
        }
    }
}
